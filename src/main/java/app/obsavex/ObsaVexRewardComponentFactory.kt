/*
 * Builds a reward fragment injector from a given reward module.
 */
package app.obsavex

interface ObsaVexRewardComponentFactory {
    fun createObsaVexRewardComponent(module: ObsaVexRewardModule): ObsaVexRewardFragmentInjector
}
