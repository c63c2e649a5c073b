/*
 * Builds a QaComponent around the QaModule instance passed in.
 */
package app.qa.di

interface QaComponentFactory {
    fun createQaComponent(module: QaModule): QaComponent
}
