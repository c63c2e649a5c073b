#!/usr/bin/env python3
"""Generates the bundled cut data of the default pattern: for each piece count that
cutouts/DefaultCutoutProvider names, pieces/default/<n>/default_<n>.json (square pieces in rows,
neighbours up, right, down, left) with one white mask sheet default_<n>_0.png, and for every grid
level the sector schemes that SectorSchemeLoader offers (sectors/PiecesSectors_<n>_<scheme>.json,
the grid split into scheme x scheme sectors; _freeform beside them for the freeform patterns' levels,
and PiecesSectors_1x1_circle.json, one cell, for the circle's). Pieces are 100 px while the sheet fits 2048 px, smaller
beyond that. Run from the project's root: python3 tools/gen_cuts.py"""
import json
import os
import struct
import zlib

# (columns, rows, schemes, bundled cut) per level of app.pattern.DifficultyLevel
LEVELS = [(4, 3, [1], True), (7, 5, [1], True), (10, 7, [1], True), (14, 10, [1, 2], True),
          (20, 14, [1, 2], True), (30, 21, [1, 2, 3], True), (41, 29, [1, 2, 3, 4], False)]
ASSETS = "src/main/assets"


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def white_png(width, height):
    """A 1-bit greyscale PNG, all white."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    row = b"\0" + b"\xff" * ((width + 7) // 8)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 1, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height, 9)) + chunk(b"IEND", b""))


def cut(columns, rows):
    size = min(100, 2048 // max(columns, rows))
    items = []
    for i in range(columns * rows):
        c, r = i % columns, i // columns
        near = [(c, r - 1), (c + 1, r), (c, r + 1), (c - 1, r)]
        items.append({"id": i, "srcX": c * size, "srcY": r * size, "dstX": c * size, "dstY": r * size,
                      "w": size, "h": size, "edge": c in (0, columns - 1) or r in (0, rows - 1),
                      "neighbors": [y * columns + x for x, y in near if 0 <= x < columns and 0 <= y < rows]})
    n = columns * rows
    atlas = {"freeform": False, "pages": [{"texture": "default_%d_0.png" % n, "items": items}]}
    write("%s/pieces/default/%d/default_%d.json" % (ASSETS, n, n), json.dumps(atlas, separators=(",", ":")).encode())
    write("%s/pieces/default/%d/default_%d_0.png" % (ASSETS, n, n), white_png(columns * size, rows * size))


def split(total, parts):
    return [total * k // parts for k in range(parts + 1)]


def schemes(columns, rows, grids, name="PiecesSectors_%(n)d_%(g)dx%(g)d"):
    for g in grids:
        xs, ys = split(columns, g), split(rows, g)
        sectors = [{"originX": xs[i], "originY": ys[j], "width": xs[i + 1] - xs[i], "height": ys[j + 1] - ys[j],
                    "identifier": j * g + i} for j in range(g) for i in range(g)]
        scheme = {"sectors": sectors, "type": "_%dx%d" % (g, g), "width": columns, "height": rows}
        write("%s/sectors/%s.json" % (ASSETS, name % {"n": columns * rows, "g": g}),
              json.dumps(scheme, separators=(",", ":")).encode())


for columns, rows, grids, bundled in LEVELS:
    if bundled:
        cut(columns, rows)
    schemes(columns, rows, grids)
# The freeform patterns (radial, floral, animal, mandala) offer 35 to 280 pieces on the same grids;
# the circle's rings all lie on one cell, with the one scheme it offers at every level.
for columns, rows, grids, _ in LEVELS[1:5]:
    schemes(columns, rows, grids, "PiecesSectors_%(n)d_%(g)dx%(g)d_freeform")
schemes(1, 1, [1], "PiecesSectors_%(g)dx%(g)d_circle")
