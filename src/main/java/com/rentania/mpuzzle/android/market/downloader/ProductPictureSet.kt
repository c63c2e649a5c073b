/*
 * Pairs a package directory with its list of puzzle picture items.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.puzzle.extra.PuzzlePictureItem
import java.io.File

class ProductPictureSet(val packageDir: File, val pictures: List<PuzzlePictureItem>)
