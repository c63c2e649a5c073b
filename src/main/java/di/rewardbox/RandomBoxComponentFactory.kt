/*
 * Builds a RandomBoxComponent from the given RewardModule.
 */
package di.rewardbox

interface RandomBoxComponentFactory {
    fun createRandomBoxComponent(module: RewardModule): RandomBoxComponent
}
