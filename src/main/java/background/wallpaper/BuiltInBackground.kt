package background.wallpaper

import android.net.Uri
import java.util.Calendar
import org.andengine.util.color.Color

/**
 * The backgrounds that come with the game, offered after the downloaded ones. Each is a plain
 * colour (no picture), its tray colour: the game screen fills its background with it and the
 * menu tile shows it. Ids come from the constant names (DARK_WOOD gives "dark_wood"), so they are what the
 * settings store.
 */
enum class BuiltInBackground(
    private val tray: Color,
    private val colorType: BackgroundColor,
    private val createdDate: Calendar = CalendarDates.date2012Jan,
    private val vipOnly: Boolean = false
) : Background {
    DEFAULT(Color(0.12941177f, 0.11764706f, 0.21568628f), BackgroundColor.DARK),
    MILK(Color(0.8f, 0.5568628f, 0.2509804f), BackgroundColor.YELLOW),
    BLUE(Color(0.27058825f, 0.4862745f, 0.81960785f), BackgroundColor.PASTEL),
    DARK_WOOD(Color(0.21960784f, 0.13333334f, 0.08235294f), BackgroundColor.DARK),
    LINEN(Color(0.7647059f, 0.69803923f, 0.64705884f), BackgroundColor.LIGHT),
    GREEN(Color(0.17254902f, 0.2784314f, 0.02745098f), BackgroundColor.DARK),
    GRANGE(Color(0.03137255f, 0.17254902f, 0.3882353f), BackgroundColor.DARK, vipOnly = true),
    VINTAGE(Color(0.18039216f, 0.07450981f, 0.11764706f), BackgroundColor.DARK, vipOnly = true),
    CHRISTMAS(Color(0.6f, 0.1f, 0.12f), BackgroundColor.DARK, CalendarDates.date2025Dec);

    private var isNewFlag = false

    override fun getId(): String = name.lowercase()

    override fun getBackground(): Uri? = null

    override fun getPreview(): Uri = Uri.EMPTY

    override fun getPreviewName(): String = ""

    override fun getDate(): Calendar = createdDate

    override fun getBackgroundColorType(): BackgroundColor = colorType

    override fun getTrayColor(): Color = tray

    override fun isVip(): Boolean = vipOnly

    override fun isSolid(): Boolean = true

    override fun getBrightnessMin(): Float = BackgroundBrightness.Defaults.BRIGHTNESS_DEFAULT.x

    override fun getBrightnessMax(): Float = BackgroundBrightness.Defaults.BRIGHTNESS_DEFAULT.y

    override fun isNew(): Boolean = isNewFlag

    override fun setNew(value: Boolean) {
        isNewFlag = value
    }
}
