/*
 * Builds a BraneDorNewComponent from a BraneDorNewPresentationModule that the caller constructs.
 */
package app.di.conversionnew

interface BraneDorNewComponentFactory {
    fun createBraneDorNewComponent(module: BraneDorNewPresentationModule): BraneDorNewComponent
}
