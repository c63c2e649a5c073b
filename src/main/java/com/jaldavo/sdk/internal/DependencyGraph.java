package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import pool.Pool;

/**
 * A directed graph data structure.
 * <p>
 * Edges are directional and encode a "depends on" relationship: {@code from -> to} means
 * {@code from} depends on {@code to}. Topological sort ({@link #topologicalSort()}) produces an
 * order in which each node appears after all of its dependencies.
 */
public final class DependencyGraph<T> {

    private final Pool<ArrayList<T>> listPool = new ObjectPool4<>(10);
    private final IndexedMap<T, ArrayList<T>> edges = new IndexedMap<>();
    private final ArrayList<T> sortedNodes = new ArrayList<>();
    private final HashSet<T> visiting = new HashSet<>();

    // helper method for topological sort using DFS
    private void visit(T node, ArrayList<T> visited, HashSet<T> visiting) {
        if (visited.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);

        ArrayList<T> edges = this.edges.get(node);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                T to = edges.get(i);
                visit(to, visited, visiting);
            }
        }

        visiting.remove(node);

        visited.add(node);
    }

    @NonNull
    private ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private void releaseList(@NonNull ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }

    /**
     * Adds an edge from node {@code from} to node {@code to}.
     * Both nodes must already exist in the graph (use {@link #addNode} first).
     * The direction of the edge denotes the dependency relationship: {@code to} must be processed
     * before {@code from}.
     *
     * @param from start node (dependent)
     * @param to   end node (dependency)
     */
    public void addEdge(@NonNull T from, @NonNull T to) {
        if (!edges.containsKey(from) || !edges.containsKey(to)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<T> edgesForNode = edges.get(from);
        if (edgesForNode == null) {
            edgesForNode = obtainList();
            edges.put(from, edgesForNode);
        }

        edgesForNode.add(to);
    }

    /**
     * Adds a node to the graph. Has no effect if the node already exists in the graph.
     *
     * @param node node to add
     */
    public void addNode(@NonNull T node) {
        if (!edges.containsKey(node)) {
            edges.put(node, null);
        }
    }

    public void clear() {
        for (int i = 0, size = edges.size(); i < size; i++) {
            ArrayList<T> list = edges.valueAt(i);
            if (list != null) {
                releaseList(list);
            }
        }
        edges.clear();
    }

    public boolean containsNode(@NonNull T node) {
        return edges.containsKey(node);
    }

    /**
     * Returns the outgoing edges of a given node.
     *
     * @param node node whose outgoing edges are returned
     * @return null if the node is not part of the graph or existing node has no outgoing edges.
     */
    @Nullable
    public List getEdges(@NonNull T node) {
        return edges.get(node);
    }

    /**
     * Returns the list of incoming edges to a given node.
     *
     * @param node node to compute the incoming edges for
     * @return null if the node is not in the graph or does not have any incoming edges.
     */
    @Nullable
    public List<T> getDependents(@NonNull T node) {
        ArrayList<T> result = null;
        for (int i = 0, size = edges.size(); i < size; i++) {
            ArrayList<T> edgeList = edges.valueAt(i);
            if (edgeList != null && edgeList.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(edges.keyAt(i));
            }
        }
        return result;
    }

    /**
     * Returns a list of nodes such that each node appears after its dependencies.
     * The returned list is internal to the graph implementation and is modified by later calls to
     * this method.
     * <p>
     * Graph must not have any cyclic dependencies.
     *
     * @return a list of nodes such that each node appears after its dependencies
     */
    @NonNull
    public ArrayList<T> topologicalSort() {
        sortedNodes.clear();
        visiting.clear();
        for (int i = 0, size = edges.size(); i < size; i++) {
            T node = edges.keyAt(i);
            visit(node, sortedNodes, visiting);
        }
        return sortedNodes;
    }

    /**
     * @return true if there is at least one node which depends on the given node
     */
    public boolean isDependency(@NonNull T node) {
        for (int i = 0, size = edges.size(); i < size; i++) {
            ArrayList<T> edgeList = edges.valueAt(i);
            if (edgeList != null && edgeList.contains(node)) {
                return true;
            }
        }
        return false;
    }
}
