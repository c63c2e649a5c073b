/*
 * Builds androidx Transition objects for an ingredient basket screen. Each method combines
 * built-in and project transitions into a set, binds it to the given views and, when given a
 * callback, calls it from the set's end listener. Offsets are dimensions read through AppContext
 * with the stored context. Nothing is started here: callers pass the returned transitions to the
 * transition framework. getCardsMoveTransition returns one set per card, so each card reports its
 * own end.
 */
package app.ingredient.transition

import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.PathMotion
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.recipeevent3.RecipeEventDimens
import app.basket.IngredientIconData
import app.transition.anim.FallTransition
import app.transition.anim.PathVisibility
import app.transition.anim.RiseVisibility
import app.transition.anim.RotationTransition
import app.transition.anim.ScaleXYTransition
import app.transition.anim.ZoomTransition
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils

/**
 * Holds only the context, which is used to resolve dimensions, and builds a fresh transition on
 * every call.
 */
class BasketTransitions(val context: Context) {

    companion object
    {
        // Default end callbacks, so callers that need no notification can leave the argument out.
        private fun noopBasketAction() { }
        private fun noopCardsAction() { }
    }


    /**
     * Runs ChangeBounds and ZoomTransition(0f) over all cards in one set. The propagation built
     * from the card list supplies each card's start delay, and the callback fires once, when the
     * whole set ends.
     */
    fun getCardsTransition(
        cards: List<Card>,
        onTransitionEnd: () -> Unit = ::noopCardsAction
    ): Transition
    {
        return TransitionSet().apply {

            addTransition( ChangeBounds() )
            addTransition( ZoomTransition(0f) )
            setPropagation(CardStartDelayTransition(cards))

            addListener( object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition, ) {
                    onTransitionEnd()
                }})
        }
    }



    /**
     * Shows three views together: the basket and the shelf each rise by their own dimension offset
     * while zooming, and the background fades in.
     */
    fun getBasketShowTransition(
        basket   : View,
        shelf    : View,
        bg: View,
        onTransitionEnd: () -> Unit = ::noopBasketAction
    ): Transition
    {
        return TransitionSet().apply {

            addTransition(TransitionSet().apply {

                val riseOffset = AppContext.getInstance().getDimension(context, RecipeEventDimens.recipe_event_get_ing_basket_transition)

                addTransition( ZoomTransition(0f) )
                // Only the basket's rise uses an overshoot interpolator, so it passes its resting
                // place slightly before settling. The shelf keeps the default interpolator.
                addTransition( RiseVisibility(riseOffset).apply { interpolator = OvershootInterpolator(1.2f) } )

                addTarget(basket)
            })

            addTransition(TransitionSet().apply {

                val riseOffset = AppContext.getInstance().getDimension(context, RecipeEventDimens.recipe_event_get_ing_shelf_transition)

                addTransition( ZoomTransition(0f) )
                addTransition( RiseVisibility(riseOffset) )

                addTarget(shelf)
            })

            addTransition(Fade().apply{
                addTarget(bg)
            })

            // Setting the duration on the outer set applies 500 ms to every child added above,
            // including the nested sets.
            duration = 500L

            addListener( object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition, ) {
                    onTransitionEnd()
                }})
        }
    }



    /**
     * Hide counterpart for the basket alone: a zoom plus a fall by the container dimension. It has
     * no callback and no explicit duration.
     */
    fun getBasketHideTransition(
        basket: View
    ): Transition
    {
        return TransitionSet().apply {

            addTransition( ZoomTransition(0f) )
            addTransition( FallTransition( AppContext.getInstance().getDimension(context, RecipeEventDimens.recipe_event_get_ing_basket_container_transition) ) )

            addTarget(basket)
        }
    }



    fun getDescriptionTransition(
        description: View
    ): Transition
    {
        return Fade().apply {
            addTarget(description)
        }
    }



    /**
     * Differs from getButtonHideTransition only by the overshoot interpolator with default
     * tension.
     */
    fun getButtonShowTransition(
        button: View
    ): Transition
    {
        return ZoomTransition(0f).apply {
            interpolator = OvershootInterpolator()
            addTarget(button)
        }
    }



    fun getButtonHideTransition(
        button: View
    ): Transition
    {
        return ZoomTransition(0f).apply {
            addTarget(button)
        }
    }



    /**
     * Builds one independent set per card, in list order. Each set flies its card toward the
     * card's ingredient icon, scales it to the icon width, rotates it and fades it out. Card i
     * starts i*100 ms late, so three cards start at 0, 100 and 200 ms. Every card id must have an
     * ingredientIconData entry, or !! throws NullPointerException. Each set reports its own card
     * id through onCardFlyEnd.
     */
    fun getCardsMoveTransition(
        cards: List<Card>,
        ingredientIconData: Map<String, IngredientIconData>,
        onCardFlyEnd: (ingId: String) -> Unit
    ): List<Transition>
    {
        return List(cards.size) { i ->

            val card = cards[i]
            val ing = ingredientIconData[card.id]!!

            TransitionSet().apply {

                val cardPos = ViewUtils.getViewContentPosition(card.view)

                // Aligns horizontal centres. For an icon at x=100 with w=40 and a card at 60 with
                // width 120: 100+20-(60+60)=0. dy aligns only the top edges.
                val dx = ing.x + ing.w/2 - (cardPos.get(0) + card.view.width/2)  //add transition to center
                val dy = ing.y - cardPos.get(1)

                // Ratio of icon width to card width, for example 40/120 ≈ 0.33. Converting to
                // float keeps the division from truncating to zero.
                val dScale = ing.w.toFloat() / card.view.width

                val delay: Long = i * 100L

                addTransition( PathVisibility(PointF(0f, 0f), PointF(dx.toFloat(),dy.toFloat())).apply {

                    startDelay = delay
                    duration = 700
                })

                addTransition( ScaleXYTransition(1f, 1.2f, dScale).apply {

                    startDelay = delay
                    duration = 700
                })

                addTransition( RotationTransition(0f, 10f, 0f).apply {

                    startDelay = delay
                    duration = 700
                })

                // The fade starts 500 ms after the card's delay and lasts 200 ms, so it ends at
                // delay+700, together with the 700 ms motion.
                addTransition( Fade().apply {
                    startDelay = delay + 500
                    duration = 200
                })

                addTarget(card.view)

                addListener( object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition, ) {

                        onCardFlyEnd(card.id)
                    }})
            }
        }
    }



    /**
     * Opens the basket: the lid moves along a curved path while the shine layout fades, within 500
     * ms, and then the callback runs.
     */
    fun getBasketOpenTransition(
        basketTop: View,
        basketShineLayout: View,
        onTransitionEnd: () -> Unit
    ): Transition
    {
        return TransitionSet().apply {

            addTransition( ChangeTransform().apply {

                setPathMotion(object : PathMotion() {
                    // Replaces the straight path with a quadratic curve. Its control point is the
                    // start shifted by the two dimension offsets, so the lid bows toward that side
                    // on its way to the end. The offsets are read again on every getPath call.
                    override fun getPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {

                        val path = Path()

                        val xOffset = AppContext.getInstance().getDimension(context, RecipeEventDimens.recipe_event_get_ing_basket_top_fly_offset_x)
                        val yOffset = AppContext.getInstance().getDimension(context, RecipeEventDimens.recipe_event_get_ing_basket_top_fly_offset_y)
                        path.moveTo(startX, startY)
                        path.quadTo((startX + xOffset), (startY + yOffset), endX, endY)

                        return path
                    }
                })

                addTarget(basketTop)
            })

            addTransition( Fade().apply {
                addTarget(basketShineLayout)
            })

            setDuration(500)

            addListener( object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition, ) {

                    onTransitionEnd()
                }})
        }
    }

}
