package norsavel

import app.di.norsavel.NorsaVelComponent
import app.di.norsavel.NorsaVelModule

interface NorsaVelComponentFactory {
	/**
	 * Creates a NorsaVelComponent set up by the given module.
	 */
	fun createNorsaVelComponent(module: NorsaVelModule): NorsaVelComponent
}
