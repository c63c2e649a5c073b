/*
 * Holds the mutable per-instance state of a bone: local transforms, optional world matrices, the
 * current attachment, a pose cache and a frame index, all reset from the BoneData. The constructor
 * rejects null data or bone and then calls resetPose, so the state starts out matching the data.
 * setAttachment and resetPose together decide when the pose cache is emptied and when frameIndex
 * becomes -1.
 */
package com.jaldavo.sdk.internal;

public class BoneState {
    final BoneData data;
    final Bone bone;
    Color3 transforms = new Color3();
    final Color3 worldMatrices;
    NamedResource attachment;
    FloatList poseCache = new FloatList();
    int frameIndex;
    int cachedIndex;

    public BoneState(BoneData data, Bone bone) {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        if (bone == null) throw new IllegalArgumentException("bone cannot be null.");
        this.data = data;
        this.bone = bone;
        // World matrices exist only when the data has a world transform, and resetPose checks the
        // same null before copying into them.
        worldMatrices = data.worldTransform == null ? null : new Color3();
        resetPose();
    }

    public NamedResource getAttachment() {
        return attachment;
    }

    public Bone getBone() {
        return bone;
    }

    public Color3 getTransforms() {
        return transforms;
    }

    public BoneData getData() {
        return data;
    }

    public FloatList getPoseCache() {
        return poseCache;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public BoneSetup getBoneData() {
        return bone.setup;
    }

    /**
     * Sets the attachment. The pose cache is cleared unless both the old and the new attachment
     * are region attachments with the same id.
     */
    public void setAttachment(NamedResource attachment) {
        if (this.attachment == attachment) {
            return;
        }
        if (!(attachment instanceof RegionAttachment) || !(this.attachment instanceof RegionAttachment) ||
                ((RegionAttachment) attachment).getId() != ((RegionAttachment) this.attachment).getId()) {
            poseCache.clear();
        }
        this.attachment = attachment;
        // Any real change of attachment resets frameIndex to -1, even when the cache is kept. For
        // example, swapping between region attachments that both have id 7 keeps the cache but
        // still sets -1.
        frameIndex = -1;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Resets the transforms, world matrices and attachment to the values from the data.
     */
    public void resetPose() {
        transforms.copy(data.localTransform);
        if (worldMatrices != null) {
            worldMatrices.copy(data.worldTransform);
        }
        if (data.attachmentName == null)
            setAttachment(null);
        else {
            // Clearing the field first defeats the identity check in setAttachment. A null old
            // attachment is never a RegionAttachment, so a non-null found attachment always
            // empties the cache and resets frameIndex. If findAttachment yields null, the call
            // returns early and changes neither.
            attachment = null;
            setAttachment(bone.setup.findAttachment(data.index, data.attachmentName));
        }
    }

    @Override
    public String toString() {
        return data.name;
    }
}
