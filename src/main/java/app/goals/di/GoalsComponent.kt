/*
 * Injection entry point that fills in the dependencies of a goals fragment.
 */
package app.goals.di

import app.goals.GoalsFragment

interface GoalsComponent {
    fun inject(fragment: GoalsFragment)
}
