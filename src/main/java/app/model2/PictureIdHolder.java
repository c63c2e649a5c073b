package app.model2;

/**
 * Wraps one picture id, fixed at construction, for passing as an object.
 */
public class PictureIdHolder {
    private long pictureId;

    public PictureIdHolder(long pictureId) {
        this.pictureId = pictureId;
    }

    public long getPictureId() {
        return pictureId;
    }
}
