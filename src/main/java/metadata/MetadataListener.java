/*
 * A callback interface whose single method receives a set of subtitle cues.
 */
package metadata;

import subtitle.SubtitleCues;

public interface MetadataListener
{
    void onMetadata(SubtitleCues cues);
}
