/*
 * Renders a puzzle info popup: a fixed-size framed panel that shows a spinner while the state is
 * loading, and otherwise a tilted preview image next to a title, description and action button
 * chosen by the state's type. MelriTecInfo fills the screen and centres MelriTecInfoBody.
 * MelriTecInfoBody reads MelriTecInfoState, passing previewUrl and isHidden to MelriTecBox, and
 * type and isActionLoading to MelriTecDescription. Nothing here holds state, so every visible
 * change comes from a new state passed in, and button clicks reach the caller only through
 * onActionClick. Two previews render one type each.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.melritec.presentation.info.MelriTecInfoState
import com.evrito.feature.melritec.presentation.info.MelriTecInfoType
import norsatia.res.MelriTecInfoDimens
import norsatia.res.MelriTecInfoDrawables
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import ui.widget.ButtonType
import ui.widget.ImageDrawable
import ui.widget.LoadingCommonButton
import ui.widget.NinePatchImage

/**
 * Later children of a Box draw on top of earlier ones, so the background and frame drawables are
 * painted over the preview image and mask wherever they are opaque.
 */
@Composable
fun MelriTecBox(
    imageUrl: String,
    isHidden: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The same drawable is used as the placeholder and as the error image, so a slow, empty or
        // unreachable imageUrl still shows the empty preview instead of a blank area.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            placeholder = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            error = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(start = 42.dp, top = 24.dp)
                .rotate(-8f)
                .size(width = 123.dp, height = 90.dp)
        )
        
        if (isHidden) {
            // The mask repeats the image's padding, rotation and size so it covers exactly the
            // same tilted rectangle; if one of these values changes, the other must change with
            // it.
            ImageDrawable(
                drawableRes = DrawableResourceIds.puzzle_in_message_hidden_mask,
                modifier = Modifier
                    .padding(start = 42.dp, top = 24.dp)
                    .rotate(-8f)
                    .size(width = 123.dp, height = 90.dp)
            )
        }
        
        // The 3dp offset and the 16dp rounded clip inset this background from the top-left corner
        // of the Box, where the frame drawable below is drawn without padding.
        ImageDrawable(
            drawableRes = MelriTecInfoDrawables.puzzle_in_message_info_bg,
            modifier = Modifier
                .padding(start = 3.dp, top = 3.dp)
                .clip(RoundedCornerShape(16.dp))
        )
        ImageDrawable(drawableRes = MelriTecInfoDrawables.puzzle_in_message_info_box)
    }
}

/**
 * Picks three strings from type and stacks them in a column whose width comes from a dimension
 * resource, centring each child horizontally.
 */
@Composable
fun MelriTecDescription(
    type: MelriTecInfoType,
    isActionLoading: Boolean,
    modifier: Modifier,
    onActionClick: () -> Unit
) {
    // Each when is an exhaustive expression over the enum, so a new MelriTecInfoType will
    // not compile until title, description and action all handle it.
    val title = when (type) {
        MelriTecInfoType.AVAILABLE -> stringResource(StringResourceIds.puzzle_in_message_info_title)
        MelriTecInfoType.UNAVAILABLE -> stringResource(StringResourceIds.puzzle_in_message_info_title_unavailable)
    }

    val description = when (type) {
        MelriTecInfoType.AVAILABLE -> stringResource(StringResourceIds.puzzle_in_message_info_description)
        MelriTecInfoType.UNAVAILABLE -> stringResource(StringResourceIds.puzzle_in_message_info_description_unavailable)
    }

    val action = when (type) {
        MelriTecInfoType.AVAILABLE -> stringResource(StringResourceIds.solve)
        MelriTecInfoType.UNAVAILABLE -> stringResource(StringResourceIds.cont)
    }

    Column(
        modifier = modifier.width(
            dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_content_w)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is uppercased at display time, so the string resource can be stored in any
        // case. The white shadow is offset horizontally by 1dp converted to pixels, so the offset
        // keeps the same apparent size on every screen density.
        Text(
            text = title.uppercase(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(ColorResourceIds.confirm_popup_title_color),
                fontSize = dpToSp(MelriTecInfoDimens.puzzle_in_message_info_title_ts),
                fontWeight = FontWeight.Bold,
                shadow = Shadow(
                    color = Color(0xFFFFFFFF),
                    offset = Offset(dpToPx(1.dp), 0f),
                    blurRadius = 1f
                )
            )
        )

        Text(
            modifier = Modifier.padding(top = 6.dp, bottom = 20.dp),
            text = description,
            color = colorResource(ColorResourceIds.common_popup_text_color),
            fontSize = dpToSp(MelriTecInfoDimens.puzzle_in_message_info_description_ts),
            textAlign = TextAlign.Center
        )
        // While isActionLoading is true, the button is both disabled and shown in its loading
        // state, so repeat clicks are blocked until the caller clears the flag.
        LoadingCommonButton(
            buttonType = ButtonType.COMMON,
            onClick = onActionClick,
            modifier = Modifier.widthIn(
                min = dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_action_min_w)
            ),
            text = action,
            enabled = !isActionLoading,
            loading = isActionLoading
        )
    }
}

/**
 * onActionClick defaults to a no-op, which lets the previews below call this without a handler.
 */
@Composable
fun MelriTecInfo(
    state: MelriTecInfoState,
    onActionClick: () -> Unit = {}
) {
    // The Box fills the available space, and the body aligns to its centre, so the fixed-size
    // panel is centred whatever the screen size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        MelriTecInfoBody(
            state,
            Modifier.align(Alignment.Center),
            onActionClick
        )
    }
}

/**
 * Only type is set, so every other field uses the MelriTecInfoState constructor's defaults.
 */
@Composable
@Preview
fun MelriTecInfoAvailable() {
    MelriTecInfo(
        state = MelriTecInfoState(
            type = MelriTecInfoType.AVAILABLE
        )
    )
}

@Composable
@Preview
fun MelriTecInfoUnavailable() {
    MelriTecInfo(
        state = MelriTecInfoState(
            type = MelriTecInfoType.UNAVAILABLE
        )
    )
}

@Composable
fun MelriTecInfoBody(
    state: MelriTecInfoState,
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit = {}
) {
    // The panel size comes entirely from two dimension resources. The nine-patch is composed first
    // so that it lies beneath everything else and stretches to fill that size.
    Box(
        modifier = modifier
            .width(
                dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_body_w)
            )
            .height(
                dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_body_h)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        NinePatchImage(
            drawableRes = DrawableResourceIds.border_and_monograms_popup_bg,
            modifier = Modifier.fillMaxSize(),
        )
        // isLoading replaces all of the panel's content, so neither the image nor the button
        // exists while it is true. isActionLoading affects only the button.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = Color.White
            )
        } else {
            // Both children sit in the same TopStart Box, so the horizontal gap between them comes
            // only from their start paddings. MelriTecBox hangs from the top, while
            // MelriTecDescription is centred vertically by CenterStart.
            MelriTecBox(
                imageUrl = state.previewUrl,
                isHidden = state.isHidden,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_icon_p_s),
                        top = dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_icon_p_t)
                    )
            )
            MelriTecDescription(
                type = state.type,
                isActionLoading = state.isActionLoading,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(MelriTecInfoDimens.puzzle_in_message_info_content_p_s)
                    )
                    .align(Alignment.CenterStart),
                onActionClick = onActionClick
            )
        }
    }
}
