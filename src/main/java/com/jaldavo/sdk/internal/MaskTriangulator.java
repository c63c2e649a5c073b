/*
 * Clips 2D triangle meshes against a polygon mask. attach reads the mask's world vertices, fixes
 * their winding, triangulates them and merges the triangles into polygons, each closed by
 * repeating its first vertex. addTriangles or addTrianglesWithUv cut every input triangle against
 * those polygons with clipPolygon and fan-triangulate each piece. The results go into the shared
 * positions, uvs and indices buffers, which the getters expose and the next call overwrites. Only
 * one mask is held at a time: attach ignores calls until reset or releaseFor clears it.
 */
package com.jaldavo.sdk.internal;

import java.util.Iterator;

public class MaskTriangulator {
    /**
     * The attached mask; null means nothing is attached, which reset, attach and isAttached all
     * test.
     */
    private MeshSource source;
    /**
     * Built by attach; each polygon ends with a copy of its first vertex, and clipPolygon reads
     * its edges from that layout.
     */
    private GrowableArray<FloatList> polygons;

    private final PolygonTriangulator splitter = new PolygonTriangulator();
    private final FloatList scratch = new FloatList();
    private final FloatList clipOutput = new FloatList(128);
    private final FloatList positions = new FloatList(128);
    private final FloatList uvs = new FloatList(128);
    private final ShortArray indices = new ShortArray(128);
    /**
     * Paired with the dest list given to clipPolygon; the two swap roles as input and output on
     * each clipping pass.
     */
    private final FloatList clipBuffer = new FloatList();

    /**
     * Computes the shoelace sum over all edges, with the first term covering the wrap-around edge
     * from last vertex to first. The order is kept only when the sum is negative; a zero or
     * positive sum reverses the vertex pairs in place. Example: the square (0,0),(1,0),(1,1),(0,1)
     * sums 0+0+1+1 = 2, so it becomes (0,1),(1,1),(1,0),(0,0).
     */
    static void ensureClockwise(FloatList polygon) {
        float[] data = polygon.items;
        int length = polygon.size;
        float sum = data[length - 2] * data[1] - data[0] * data[length - 1];
        for (int i = 0, n = length - 3; i < n; i += 2)
            sum += data[i] * data[i + 3] - data[i + 2] * data[i + 1];
        if (sum < 0.0F) return;
        // Counts floats, so the swap loop stops at the middle vertex; with an odd vertex count the
        // middle vertex swaps with itself.
        int halfLength = length >> 1;
        for (int i = 0, j = length - 2; i < halfLength; i += 2, j -= 2) {
            float x = data[i];
            float y = data[i + 1];
            data[i] = data[j];
            data[i + 1] = data[j + 1];
            data[j] = x;
            data[j + 1] = y;
        }
    }

    // Clips the triangle against the convex polygon src into dest; returns true if any clipping took place.
    boolean clipPolygon(float x1, float y1, float x2, float y2, float x3, float y3, FloatList src, FloatList dest) {
        // Output starts in whichever of dest and clipBuffer makes the last pass write into dest. A
        // closed src of size s has s/2 - 1 edges, with one pass per edge and a swap between
        // passes. Example: a closed triangle has size 8, 8 % 4 = 0, three passes and two swaps, so
        // dest starts as output. A closed square has size 10, 10 % 4 = 2 and three swaps, so dest
        // starts as input.
        FloatList output;
        FloatList input;
        if (src.size % 4 >= 2) {
            output = clipBuffer;
            input = dest;
        } else {
            output = dest;
            input = clipBuffer;
        }
        // The triangle is stored closed, with its first vertex repeated, so each input edge can be
        // read as n..n+3.
        input.clear();
        input.add(x1);
        input.add(y1);
        input.add(x2);
        input.add(y2);
        input.add(x3);
        input.add(y3);
        input.add(x1);
        input.add(y1);
        output.clear();
        float[] vertices = src.items;
        int verticesLength = src.size;
        boolean clipped = false;
        int p;
        // One pass per edge of src, from (x, y) to the next vertex; the break ends the loop after
        // the edge starting at size - 4.
        for (p = 0; ; p += 2) {
            float x = vertices[p];
            float y = vertices[p + 1];
            float x2d = x - vertices[p + 2];
            float y2d = y - vertices[p + 3];
            int outputStart = output.size;
            float[] inputVertices = input.items;
            int nn = input.size - 2;
            for (int n = 0; n < nn; n += 2) {
                float inputX = inputVertices[n];
                float inputY = inputVertices[n + 1];
                float inputX2 = inputVertices[n + 2];
                float inputY2 = inputVertices[n + 3];
                // These cross products tell which side of the clip edge each end of the input edge
                // lies on: inside tests the end point and d > 0 the start point.
                boolean inside = (x - inputX2) * y2d > (y - inputY2) * x2d;
                float d = (x - inputX) * y2d - (y - inputY) * x2d;
                // Both ends inside keeps the end point. Leaving adds only the crossing point,
                // entering adds the crossing point and then the end point, and both outside adds
                // nothing. Each case but the first sets clipped, unless t falls outside [0, 1];
                // then the end point is kept as is.
                if (d > 0.0F) {
                    if (inside) {
                        output.add(inputX2);
                        output.add(inputY2);
                        continue;
                    }
                    float d2 = inputX2 - inputX;
                    float d3 = inputY2 - inputY;
                    // t is the fraction along the input edge where it meets the clip edge's line;
                    // the range check keeps only crossings that lie on the edge itself.
                    float t = d / (d2 * y2d - d3 * x2d);
                    if (t >= 0.0F && t <= 1.0F) {
                        output.add(inputX + d2 * t);
                        output.add(inputY + d3 * t);
                    } else {
                        output.add(inputX2);
                        output.add(inputY2);
                        continue;
                    }
                } else if (inside) {
                    float d2 = inputX2 - inputX;
                    float d3 = inputY2 - inputY;
                    float t = d / (d2 * y2d - d3 * x2d);
                    if (t >= 0.0F && t <= 1.0F) {
                        output.add(inputX + d2 * t);
                        output.add(inputY + d3 * t);
                        output.add(inputX2);
                        output.add(inputY2);
                    } else {
                        output.add(inputX2);
                        output.add(inputY2);
                        continue;
                    }
                }
                clipped = true;
            }
            // Nothing survived this pass, so the triangle lies outside the polygon. dest is
            // emptied and true is returned, which callers read as clipped with no result.
            if (outputStart == output.size) {
                dest.clear();
                return true;
            }
            // Closes this pass's output for the next pass; output was emptied before the pass, so
            // index 0 is this pass's first vertex.
            output.add(output.items[0]);
            output.add(output.items[1]);
            if (p == verticesLength - 4) break;
            input.clear();
            FloatList temp = input;
            input = output;
            output = temp;
        }
        // Drops the closing vertex: either copies everything but that vertex into dest or, when
        // the last pass already wrote into dest, shrinks dest by two floats.
        if (dest != output) {
            dest.clear();
            dest.addAll(output.items, 0, output.size - 2);
        } else {
            dest.setSize(dest.size - 2);
        }
        return clipped;
    }

    /**
     * No-op when nothing is attached; otherwise it drops the mask and polygons and empties every
     * buffer, so attach will accept a new mask.
     */
    public void reset() {
        if (source == null) return;
        source = null;
        polygons = null;
        positions.clear();
        uvs.clear();
        indices.clear();
        scratch.clear();
    }

    public void releaseFor(BoneState bone) {
        MeshSource attachment = source;
        // The end slot data and the bone's data are compared by reference, not by equals.
        if (attachment != null && attachment.getEndSlotData() == bone.getData()) reset();
    }

    public void attach(BoneState bone, MeshSource attachment) {
        if (source != null) return;
        int vertexCount = attachment.getWorldVerticesLength();
        // 3 << 1 is 6 floats, three x,y pairs; a mask with fewer leaves the clipper unattached.
        if (vertexCount < 3 << 1) return;
        source = attachment;
        attachment.computeWorldVertices(bone, 0, vertexCount,
                scratch.setSize(vertexCount), 0, 2);
        ensureClockwise(scratch);
        ShortArray triangles = splitter.triangulate(scratch);
        polygons = splitter.mergeTrianglesIntoPolygons(scratch, triangles);
        Iterator iterator = polygons.iterator();
        while (iterator.hasNext()) {
            FloatList polygon = (FloatList) iterator.next();
            ensureClockwise(polygon);
            // Closes each polygon with a copy of its first vertex, the layout clipPolygon reads
            // its edges from.
            polygon.add(polygon.items[0]);
            polygon.add(polygon.items[1]);
        }
    }

    /**
     * Needs a prior successful attach, since it reads polygons without a null check. Index k reads
     * verticesData[2k] and [2k+1], one triangle per three indices. A piece cut by a polygon is
     * appended and the next polygon is tried. The first polygon that leaves the triangle uncut
     * gets it appended whole and ends the search.
     */
    public void addTriangles(float[] verticesData, short[] indices, int indicesCount) {
        FloatList clippedPolygon = clipOutput;
        FloatList polys = positions;
        ShortArray tris = this.indices;
        GrowableArray<FloatList> polygonList = polygons;
        Object[] polygonItems = polygonList.items;
        int polygonSize = polygonList.size;
        polys.clear();
        uvs.clear();
        tris.clear();
        // A short, to match the index buffer; the cast wraps once more than 32767 vertices have
        // been written.
        short vertexOffset = 0;
        for (int offset = 0; offset < indicesCount; offset += 3) {
            int base = indices[offset] << 1;
            float v1x = verticesData[base];
            float v1y = verticesData[base + 1];
            base = indices[offset + 1] << 1;
            float v2x = verticesData[base];
            float v2y = verticesData[base + 1];
            base = indices[offset + 2] << 1;
            float v3x = verticesData[base];
            float v3y = verticesData[base + 1];
            for (int clipIdx = 0; clipIdx < polygonSize; clipIdx++) {
                int startPolygonVertices = polys.size;
                FloatList clipPoly = (FloatList) polygonItems[clipIdx];
                boolean hasClipped = clipPolygon(v1x, v1y, v2x, v2y, v3x, v3y, clipPoly, clippedPolygon);
                if (hasClipped) {
                    int clippedSize = clippedPolygon.size;
                    if (clippedSize != 0) {
                        int vertexNumber = clippedSize >> 1;
                        float[] clippedArr = clippedPolygon.items;
                        float[] dest = polys.setSize(startPolygonVertices + vertexNumber * 2);
                        for (int i = 0; i < clippedSize; startPolygonVertices += 2) {
                            float px = clippedArr[i];
                            float py = clippedArr[i + 1];
                            dest[startPolygonVertices] = px;
                            dest[startPolygonVertices + 1] = py;
                            i += 2;
                        }
                        int trianglesLength = tris.size;
                        // Fans the piece from its first vertex into vertexNumber - 2 triangles.
                        // Example: five vertices at offset o give (o, o+1, o+2), (o, o+2, o+3) and
                        // (o, o+3, o+4).
                        short[] triangleArr = tris.setSize(trianglesLength + (vertexNumber - 2) * 3);
                        int triVerticesSize = vertexNumber - 1;
                        for (int j = 1; j < triVerticesSize; j++) {
                            triangleArr[trianglesLength] = vertexOffset;
                            triangleArr[trianglesLength + 1] = (short) (vertexOffset + j);
                            triangleArr[trianglesLength + 2] = (short) (vertexOffset + j + 1);
                            trianglesLength += 3;
                        }
                        vertexOffset = (short) (vertexOffset + vertexNumber);
                    }
                } else {
                    float[] unclippedPolys = polys.setSize(startPolygonVertices + 6);
                    unclippedPolys[startPolygonVertices] = v1x;
                    unclippedPolys[startPolygonVertices + 1] = v1y;
                    unclippedPolys[startPolygonVertices + 2] = v2x;
                    unclippedPolys[startPolygonVertices + 3] = v2y;
                    unclippedPolys[startPolygonVertices + 4] = v3x;
                    unclippedPolys[startPolygonVertices + 5] = v3y;
                    int indicesSize = tris.size;
                    short[] triArr = tris.setSize(indicesSize + 3);
                    triArr[indicesSize] = vertexOffset;
                    triArr[indicesSize + 1] = (short) (vertexOffset + 1);
                    triArr[indicesSize + 2] = (short) (vertexOffset + 2);
                    vertexOffset = (short) (vertexOffset + 3);
                    // clipPolygon reported no cut, so the triangle is kept whole and no later
                    // polygon is tried.
                    break;
                }
            }
        }
    }

    /**
     * Same clipping as addTriangles, with texture coordinates carried along. verticesStart offsets
     * only into vertices, while uvs is read from 2k with no offset. Whole triangles copy their
     * three UVs. Clipped pieces get each new vertex's UV by barycentric interpolation over the
     * source triangle.
     */
    public void addTrianglesWithUv(float[] vertices, int verticesStart, short[] indices,
            int indicesCount, float[] uvs) {
        FloatList clippedPolygon = clipOutput;
        FloatList vertexPolys = positions;
        FloatList uvList = this.uvs;
        ShortArray indicesList = this.indices;
        GrowableArray<FloatList> polygonList = polygons;
        Object[] polygonItems = polygonList.items;
        int polygonSize = polygonList.size;
        vertexPolys.clear();
        uvList.clear();
        indicesList.clear();
        short indexOffset = 0;
        for (int indicesOffset = 0; indicesOffset < indicesCount; indicesOffset += 3) {
            int base = indices[indicesOffset] << 1;
            int ti = verticesStart + base;
            float v1x = vertices[ti];
            float v1y = vertices[ti + 1];
            float v1u = uvs[base];
            float v1v = uvs[base + 1];
            base = indices[indicesOffset + 1] << 1;
            ti = verticesStart + base;
            float v2x = vertices[ti];
            float v2y = vertices[ti + 1];
            float v2u = uvs[base];
            float v2v = uvs[base + 1];
            base = indices[indicesOffset + 2] << 1;
            ti = verticesStart + base;
            float v3x = vertices[ti];
            float v3y = vertices[ti + 1];
            float v3u = uvs[base];
            float v3v = uvs[base + 1];
            for (int clipIdx = 0; clipIdx < polygonSize; clipIdx++) {
                int startPolygonVertices = vertexPolys.size;
                FloatList clipPoly = (FloatList) polygonItems[clipIdx];
                boolean hasClipped = clipPolygon(v1x, v1y, v2x, v2y, v3x, v3y, clipPoly, clippedPolygon);
                if (hasClipped) {
                    int clippedSize = clippedPolygon.size;
                    if (clippedSize != 0) {
                        float d1y = v2y - v3y,
                                d2x = v3x - v2x,
                                d3x = v1x - v3x,
                                d3y = v3y - v1y;
                        // Inverse determinant of the triangle (v1, v2, v3); a zero-area triangle
                        // makes the determinant 0 and the interpolated UVs non-finite.
                        float invDet = 1 / (d1y * d3x + d2x * (v1y - v3y));
                        int vertexNumber = clippedSize >> 1;
                        float[] vertexPolysArr = vertexPolys.setSize(startPolygonVertices + vertexNumber * 2);
                        float[] uvsPolysArr = this.uvs.setSize(startPolygonVertices + vertexNumber * 2);
                        float[] clippedArr = clippedPolygon.items;
                        for (int i = 0; i < clippedSize; startPolygonVertices += 2) {
                            float px = clippedArr[i];
                            float py = clippedArr[i + 1];
                            vertexPolysArr[startPolygonVertices] = px;
                            vertexPolysArr[startPolygonVertices + 1] = py;
                            float offsetX = px - v3x, offsetY = py - v3y;
                            // a, b and c weight v1, v2 and v3. Example: a point at v1 gives a = 1,
                            // b = 0, c = 0, so its UV equals v1's.
                            float a = (d1y * offsetX + d2x * offsetY) * invDet;
                            float b = (d3y * offsetX + d3x * offsetY) * invDet;
                            float c = 1 - a - b;
                            uvsPolysArr[startPolygonVertices] = a * v1u + b * v2u + c * v3u;
                            uvsPolysArr[startPolygonVertices + 1] = a * v1v + b * v2v + c * v3v;
                            i += 2;
                        }
                        int indicesLength = indicesList.size;
                        short[] indicesArr = indicesList.setSize(indicesLength + (vertexNumber - 2) * 3);
                        int triVerticesSize = vertexNumber - 1;
                        for (int j = 1; j < triVerticesSize; j++) {
                            indicesArr[indicesLength] = indexOffset;
                            indicesArr[indicesLength + 1] = (short) (indexOffset + j);
                            indicesArr[indicesLength + 2] = (short) (indexOffset + j + 1);
                            indicesLength += 3;
                        }
                        indexOffset = (short) (indexOffset + vertexNumber);
                    }
                } else {
                    float[] vertexPolysArr = vertexPolys.setSize(startPolygonVertices + 6);
                    float[] uvsPolysArr = uvList.setSize(startPolygonVertices + 6);
                    vertexPolysArr[startPolygonVertices] = v1x;
                    vertexPolysArr[startPolygonVertices + 1] = v1y;
                    vertexPolysArr[startPolygonVertices + 2] = v2x;
                    vertexPolysArr[startPolygonVertices + 3] = v2y;
                    vertexPolysArr[startPolygonVertices + 4] = v3x;
                    vertexPolysArr[startPolygonVertices + 5] = v3y;
                    uvsPolysArr[startPolygonVertices] = v1u;
                    uvsPolysArr[startPolygonVertices + 1] = v1v;
                    uvsPolysArr[startPolygonVertices + 2] = v2u;
                    uvsPolysArr[startPolygonVertices + 3] = v2v;
                    uvsPolysArr[startPolygonVertices + 4] = v3u;
                    uvsPolysArr[startPolygonVertices + 5] = v3v;
                    int indicesLength = indicesList.size;
                    short[] indicesArr = indicesList.setSize(indicesLength + 3);
                    indicesArr[indicesLength] = indexOffset;
                    indicesArr[indicesLength + 1] = (short) (indexOffset + 1);
                    indicesArr[indicesLength + 2] = (short) (indexOffset + 2);
                    indexOffset = (short) (indexOffset + 3);
                    break;
                }
            }
        }
    }

    /**
     * The getters return the live buffers, not copies; the next addTriangles or addTrianglesWithUv
     * call clears and refills them.
     */
    public ShortArray getIndices() {
        return indices;
    }

    /**
     * Filled only by addTrianglesWithUv; addTriangles leaves it empty.
     */
    public FloatList getUvs() {
        return uvs;
    }

    public FloatList getPositions() {
        return positions;
    }

    public boolean isAttached() {
        return source != null;
    }
}
