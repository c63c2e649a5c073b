/*
 * Lazily chooses a global Decorator. The first getDecorator call reads the current skin from
 * SkinRepositoryImpl and wraps it in a SkinDecorator, or falls back to an EmptyDecorator if the
 * repository returns null. The choice is cached in a public static field that setDecorator can
 * replace.
 */
package app.skin.decor;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.market.downloader.skins.Skin;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepositoryImpl;

public class DecoratorProvider {

    public static Decorator decorator;

    private static Decorator createDecorator() {
        Decorator decorator = createSkinDecorator();
        if (decorator != null) {
            return decorator;
        } else {
            return new EmptyDecorator();
        }
    }

    @Nullable
    private static Decorator createSkinDecorator() {
        Skin skin = new SkinRepositoryImpl().get();
        if (skin != null) {
            return new SkinDecorator(skin);
        }
        return null;
    }

    public static Decorator getDecorator() {
        if (decorator == null) {
            decorator = createDecorator();
        }
        return decorator;
    }

    /**
     * Passing null makes the next getDecorator call rebuild the decorator from the skin
     * repository.
     */
    public static void setDecorator(Decorator d) {
        decorator = d;
    }
}
