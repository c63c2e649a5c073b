/*
 * Lets a list of HtmlMeasurer instances act as a single HtmlMeasurer, building on ListMeasurer and
 * adding creative preparation.
 */
package app.ads.measurement;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.List;

public class CompositeHtmlMeasurer extends ListMeasurer<HtmlMeasurer, WebView> implements HtmlMeasurer {

    public CompositeHtmlMeasurer(@NonNull List<HtmlMeasurer> measurerList) {
        super(measurerList);
    }

    @NonNull
    @Override
    public String prepareCreativeForMeasure(@NonNull String creativeData) {
        String newCreative = creativeData;
        // Each measurer gets the previous one's output, so list order decides the result: with A
        // then B, the returned creative is B(A(data)). An empty list returns the input unchanged.
        for (HtmlMeasurer htmlMeasurer : measurerList) {
            newCreative = htmlMeasurer.prepareCreativeForMeasure(newCreative);
        }
        return newCreative;
    }
}
