/*
 * Contract for a touchable brightness popup: read, set and observe a 0..1 brightness, anchor it to
 * a button or rectangle, show or hide it, and register listeners for both.
 */
package app.ui.dialog

import io.reactivex.Observable
import app.ui.multistate.LabeledButton
import android.graphics.RectF
import org.andengine.entity.IEntity
import org.andengine.entity.scene.ITouchArea

interface BrightnessDialogApi : IEntity, ITouchArea {
    fun getBrightnessChangedObservable(): Observable<Float>
    fun getBrightnessPercent(): Float
    fun hide()
    fun setBrightnessPercent(value: Float)
    fun setOnHideListener(handler: Runnable?)
    fun setOnShowListener(handler: Runnable?)
    fun setTarget(area: LabeledButton, distance: Float)
    fun setTarget(targetArea: RectF, distance: Float)
    fun show()
}
