/*
 * Names PackageElementsCollection under a repository type, adding no members.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

interface PackageElementsRepository : PackageElementsCollection
