/*
 * Splits a polygon given as packed x,y floats into triangles by ear clipping, and merges a
 * triangle list back into larger polygons. triangulate returns index triples into the vertex list;
 * mergeTrianglesIntoPolygons takes vertices plus such triples and joins triangles sharing a hub
 * vertex into fans while each join keeps the same turn direction. Both return arrays owned by this
 * object and reuse them on the next call, so one instance serves one caller at a time and results
 * must be copied if kept.
 */
package com.jaldavo.sdk.internal;

import lombok.val;

class PolygonTriangulator {

    /**
     * Parallel lists: entry i holds one merged polygon's coordinates here and its vertex offsets
     * in polygonIndicesArray.
     */
    private final GrowableArray<FloatList> polygons = new GrowableArray<FloatList>(false, 16);
    private final GrowableArray<ShortArray> polygonIndicesArray = new GrowableArray<ShortArray>(false, 16);
    /**
     * Working vertex order for triangulate; ear tips are removed from it as triangles are emitted.
     */
    private final ShortArray indices = new ShortArray();
    /**
     * Per-vertex flags from isEar, parallel to indices; a true vertex is never taken as a tip and
     * can block other ears.
     */
    private final BooleanArrayBuffer vertexTypeBuffer = new BooleanArrayBuffer();
    private final ShortArray resultingIndices = new ShortArray();
    private final ObjectPool<FloatList> polygonPool = new ObjectPool<FloatList>() {
        protected FloatList newObject() {
            return new FloatList(16);
        }
    };
    private final ObjectPool<ShortArray> indexArrayPool = new ObjectPool<ShortArray>() {
        protected ShortArray newObject() {
            return new ShortArray(16);
        }
    };

    /**
     * Looks up the previous, current and next vertex through the short array it is given, which
     * triangulate passes as its index order, wrapping at both ends; << 1 turns a vertex number
     * into its x offset. True when the three fail isLeftTurn.
     */
    private static boolean isEar(int index, int vertexCount, float[] vertices, short[] vertexTypes) {
        int previous = vertexTypes[(index + vertexCount - 1) % vertexCount] << 1;
        int current = vertexTypes[index] << 1;
        int next = vertexTypes[(index + 1) % vertexCount] << 1;
        val p0x = vertices[previous];
        val p0y = vertices[previous + 1];
        val p1x = vertices[current];
        val p1y = vertices[current + 1];
        val p2x = vertices[next];
        val p2y = vertices[next + 1];
        return !isLeftTurn(p0x, p0y, p1x, p1y, p2x, p2y);
    }

    /**
     * For (0,0), (1,0), (1,1) the sum is -1 and the result false; collinear points give 0 and
     * count as true.
     */
    private static boolean isLeftTurn(float p0x, float p0y, float p1x, float p1y, float p2x, float p2y) {
        val area = p0x * (p2y - p1y) + p1x * (p0y - p2y) + p2x * (p1y - p0y);
        return area >= 0;
    }

    /**
     * Returns 1 when p2 lies on the line or on one side of it and -1 on the other: for the line
     * (0,0) to (1,0), point (0,-1) gives 1 and (0,1) gives -1.
     */
    private static int turnDirection(float lineStartX, float lineStartY, float lineEndX, float lineEndY, float p2x, float p2y) {
        float dx = lineEndX - lineStartX;
        float dy = lineEndY - lineStartY;
        val sideCheck = (p2x * dy) - (p2y * dx) + (dx * lineStartY) - (dy * lineStartX);
        return sideCheck >= 0 ? 1 : -1;
    }

    public GrowableArray<FloatList> mergeTrianglesIntoPolygons(FloatList vertices, ShortArray triangleIndices) {
        val verticesArray = vertices.items;
        val polygons = this.polygons;
        // Every list from the previous result goes back to its pool first, so a polygon array
        // returned earlier must not be used after this call.
        polygonPool.freeAll(polygons);
        polygons.clear();
        val polygonIndicesArray = this.polygonIndicesArray;
        indexArrayPool.freeAll(polygonIndicesArray);
        polygonIndicesArray.clear();
        ShortArray polygonIndices = indexArrayPool.obtain();
        polygonIndices.clear();
        FloatList polygon = polygonPool.obtain();
        polygon.clear();
        val trianglesArray = triangleIndices.items;
        val numTriangles = triangleIndices.size;

        // Holds the first vertex offset of the triangle that opened the current polygon; -1 keeps
        // the first triangle from merging.
        int lastTriangleVertex1Index = -1;
        int polygonTurnDirection = 0;
        for (int triangleIdx = 0; triangleIdx < numTriangles; triangleIdx += 3) {
            // Indices are doubled to become offsets of the x value; these doubled offsets are what
            // polygonIndices stores.
            int vertex0Index = trianglesArray[triangleIdx] << 1;
            int vertex1Index = trianglesArray[triangleIdx + 1] << 1;
            int vertex2Index = trianglesArray[triangleIdx + 2] << 1;
            val vertex0X = verticesArray[vertex0Index];
            val vertex0Y = verticesArray[vertex0Index + 1];
            val vertex1X = verticesArray[vertex1Index];
            val vertex1Y = verticesArray[vertex1Index + 1];
            val vertex2X = verticesArray[vertex2Index];
            val vertex2Y = verticesArray[vertex2Index + 1];
            boolean createNewPolygon = true;
            // A triangle extends the current polygon only when it starts at the same hub vertex,
            // adding just its third vertex.
            if (lastTriangleVertex1Index == vertex0Index) {
                int numVertices = polygon.size;
                val polygonVertices = polygon.items;
                val peekX = polygonVertices[numVertices - 4];
                val peekY = polygonVertices[numVertices - 3];
                val polygonTailX = polygonVertices[numVertices - 2];
                val polygonTailY = polygonVertices[numVertices - 1];
                val polygonStartX = polygonVertices[0];
                val polygonStartY = polygonVertices[1];
                val polygonHeadX = polygonVertices[2];
                val polygonHeadY = polygonVertices[3];
                // The new vertex must turn the same way after the last edge and before the first
                // edge as the opening triangle did; with direction 1, either test giving -1 starts
                // a new polygon.
                int peekTurn = turnDirection(peekX, peekY, polygonTailX, polygonTailY, vertex2X, vertex2Y);
                int tailTurn = turnDirection(vertex2X, vertex2Y, polygonStartX, polygonStartY, polygonHeadX, polygonHeadY);
                if (peekTurn == polygonTurnDirection && tailTurn == polygonTurnDirection) {
                    createNewPolygon = false;
                    polygon.add(vertex2X);
                    polygon.add(vertex2Y);
                    polygonIndices.add(vertex2Index);
                }
            }
            if (createNewPolygon) {
                // The finished polygon is stored and fresh lists are taken from the pools; on the
                // first triangle nothing is stored yet.
                if (polygon.size > 0) {
                    polygons.add(polygon);
                    polygonIndicesArray.add(polygonIndices);
                    polygon = polygonPool.obtain();
                    polygonIndices = indexArrayPool.obtain();
                }
                polygon.clear();

                polygon.add(vertex0X);
                polygon.add(vertex0Y);
                polygon.add(vertex1X);
                polygon.add(vertex1Y);
                polygon.add(vertex2X);
                polygon.add(vertex2Y);
                polygonIndices.clear();
                polygonIndices.add(vertex0Index);
                polygonIndices.add(vertex1Index);
                polygonIndices.add(vertex2Index);
                // The opening triangle's turn fixes the direction every later join must match.
                polygonTurnDirection = turnDirection(vertex0X, vertex0Y, vertex1X, vertex1Y, vertex2X, vertex2Y);
                lastTriangleVertex1Index = vertex0Index;
            }
        }
        // Stores the last polygon, which the loop only closes when a later triangle starts a new
        // one.
        if (polygon.size > 0) {
            polygons.add(polygon);
            polygonIndicesArray.add(polygonIndices);
        }

        // Try to merge more polygons using the same algorithm
        final Object[] polygonIndicesRawArray = polygonIndicesArray.items;
        final Object[] polygonsRawArray = polygons.items;
        val numPolygons = polygons.size;
        for (int polygonIdx = 0; polygonIdx < numPolygons; polygonIdx++) {
            val ownIndices = (ShortArray) polygonIndicesRawArray[polygonIdx];
            // Polygons absorbed earlier in this pass are left empty and skipped.
            if (ownIndices.size == 0) {
                continue;
            }

            val ownPolygonIdx0 = ownIndices.first();
            val ownPolygonIdx1 = ownIndices.get(ownIndices.size - 1);

            val ownPolygon = (FloatList) polygonsRawArray[polygonIdx];
            final int sizeOwnPolygon = ownPolygon.size;
            val ownPolygonVertices = ownPolygon.items;
            // p0 and p1 form the last edge and advance as vertices are appended; p2 and p3 are the
            // fixed first edge.
            var p0x = ownPolygonVertices[sizeOwnPolygon - 4];
            var p0y = ownPolygonVertices[sizeOwnPolygon - 3];
            var p1x = ownPolygonVertices[sizeOwnPolygon - 2];
            var p1y = ownPolygonVertices[sizeOwnPolygon - 1];
            val p2x = ownPolygonVertices[0];
            val p2y = ownPolygonVertices[1];
            val p3x = ownPolygonVertices[2];
            val p3y = ownPolygonVertices[3];

            val lineToCheckTurn = turnDirection(p0x, p0y, p1x, p1y, p2x, p2y);

            for (int otherIdx = 0; otherIdx < numPolygons; otherIdx++) {
                if (otherIdx == polygonIdx) {
                    continue;
                }
                val otherIndices = (ShortArray) polygonIndicesRawArray[otherIdx];
                // Only untouched single triangles can be absorbed.
                if (otherIndices.size != 3) {
                    continue;
                }

                val otherPolygonIdx0 = otherIndices.first();
                val otherPolygonIdx1 = otherIndices.get(1);
                val otherPolygonIdx2 = otherIndices.get(2);

                val otherPolygon = (FloatList) polygonsRawArray[otherIdx];
                val p4x = otherPolygon.get(otherPolygon.size - 2);
                val p4y = otherPolygon.get(otherPolygon.size - 1);
                // A match is a triangle whose first two vertices are this polygon's first and
                // last, so only its third vertex, p4, is new.
                if (otherPolygonIdx0 == ownPolygonIdx0 && otherPolygonIdx1 == ownPolygonIdx1) {
                    val firstPartTurn = turnDirection(p0x, p0y, p1x, p1y, p4x, p4y);
                    val secondPartTurn = turnDirection(p4x, p4y, p2x, p2y, p3x, p3y);

                    if (firstPartTurn == lineToCheckTurn && secondPartTurn == lineToCheckTurn) {
                        // The absorbed triangle is emptied rather than removed, keeping positions
                        // stable while the raw arrays are scanned; the loop below drops it.
                        otherPolygon.clear();
                        otherIndices.clear();

                        ownPolygon.add(p4x);
                        ownPolygon.add(p4y);
                        ownIndices.add(otherPolygonIdx2);

                        // Restarts the scan so other triangles can be tried against the new last
                        // edge.
                        otherIdx = 0;
                        p0x = p1x;
                        p0y = p1y;
                        p1x = p4x;
                        p1y = p4y;
                    }
                }
            }
        }

        // Remove all empty polygons
        for (int i = polygons.size - 1; i >= 0; i--) {
            // Walking from the back means removeIndex never shifts an entry still to be visited;
            // removed lists go back to their pools.
            val candidate = (FloatList) polygonsRawArray[i];
            if (candidate.size == 0) {
                polygons.removeIndex(i);
                polygonPool.free(candidate);
                val shortArray = polygonIndicesArray.removeIndex(i);
                indexArrayPool.free(shortArray);
            }
        }

        return polygons;
    }

    public ShortArray triangulate(FloatList polygon) {
        val verticesArray = polygon.items;
        // Two floats per vertex: 8 floats give 4 vertices.
        val verticesCount = polygon.size >> 1;

        indices.clear();
        val indicesArray = indices.resize(verticesCount);
        for (int i = 0; i < verticesCount; i++) {
            indicesArray[i] = (short) i;
        }

        val vertexTypesArray = vertexTypeBuffer.resize(verticesCount);
        for (int i = 0; i < verticesCount; i++) {
            // Each vertex is classified once here; after each clip only the two neighbours are
            // reclassified.
            vertexTypesArray[i] = isEar(i, verticesCount, verticesArray, indicesArray);
        }

        ShortArray triangles = this.resultingIndices;
        triangles.clear();
        // Reserves four slots for each of the n - 2 triangles, 16 for 6 vertices, covering the 12
        // indices written.
        triangles.ensureCapacity(Math.max(0, verticesCount - 2) << 2);

        int vertexCount = verticesCount;
        // Fewer than 3 vertices yield no triangles; each pass clips one ear until a single
        // triangle remains.
        while (vertexCount > 3) {
            // Walk the polygon looking for a convex vertex whose triangle holds no concave vertex.
            int previousIndex = vertexCount - 1;
            int earTipIndex = 0;
            int nextIndex = 1;
            while (true) {
                boolean isEarTip = false;
                // Only a vertex flagged false can be a tip; its triangle is then tested against
                // each flagged-true vertex.
                if (!vertexTypesArray[earTipIndex]) {
                    isEarTip = true;
                    val p1Index = indicesArray[previousIndex] << 1;
                    val p2Index = indicesArray[earTipIndex] << 1;
                    val p3Index = indicesArray[nextIndex] << 1;
                    val p1x = verticesArray[p1Index];
                    val p1y = verticesArray[p1Index + 1];
                    val p2x = verticesArray[p2Index];
                    val p2y = verticesArray[p2Index + 1];
                    val p3x = verticesArray[p3Index];
                    val p3y = verticesArray[p3Index + 1];
                    for (int nextIdx = (nextIndex + 1) % vertexCount; nextIdx != previousIndex; nextIdx = (nextIdx + 1) % vertexCount) {
                        if (!vertexTypesArray[nextIdx]) {
                            continue;
                        }
                        val vertexIndex = indicesArray[nextIdx] << 1;
                        val vX = verticesArray[vertexIndex];
                        val vY = verticesArray[vertexIndex + 1];
                        // A vertex for which all three edge tests hold lies inside or on the
                        // candidate triangle, so this is not an ear.
                        if (isLeftTurn(p3x, p3y, p1x, p1y, vX, vY) && isLeftTurn(p1x, p1y, p2x, p2y, vX, vY) && isLeftTurn(p2x, p2y, p3x, p3y, vX, vY)) {
                            isEarTip = false;
                            break;
                        }
                    }
                }
                if (isEarTip) {
                    break;
                }
                // Advances the window one vertex; once next has wrapped to 0 the whole ring has
                // been tried.
                if (nextIndex != 0) {
                    previousIndex = earTipIndex;
                    earTipIndex = nextIndex;
                    nextIndex = (nextIndex + 1) % vertexCount;
                    continue;
                }
                // No ear tip found: step back to the last convex vertex, or stop at the first one.
                while (vertexTypesArray[earTipIndex] && --earTipIndex > 0) {
                }
                break;
            }

            triangles.push(indicesArray[(vertexCount + earTipIndex - 1) % vertexCount]);
            triangles.push(indicesArray[earTipIndex]);
            triangles.push(indicesArray[(earTipIndex + 1) % vertexCount]);

            indices.removeAt(earTipIndex);
            vertexTypeBuffer.mark(earTipIndex);
            vertexCount--;
            previousIndex = (vertexCount + earTipIndex - 1) % vertexCount;
            // After removal the old next vertex sits in the tip's slot, or at 0 when the tip was
            // last; tip 4 of 5 gives next 0 and previous 3.
            nextIndex = earTipIndex == vertexCount ? 0 : earTipIndex;
            // Only the two neighbours changed adjacency, so only they are reclassified.
            vertexTypesArray[previousIndex] = isEar(previousIndex, vertexCount, verticesArray, indicesArray);
            vertexTypesArray[nextIndex] = isEar(nextIndex, vertexCount, verticesArray, indicesArray);
        }

        if (vertexCount == 3) {
            // The last triangle is written in the same previous, tip, next order with the tip at
            // slot 0.
            triangles.push(indicesArray[2]);
            triangles.push(indicesArray[0]);
            triangles.push(indicesArray[1]);
        }

        return triangles;
    }
}
