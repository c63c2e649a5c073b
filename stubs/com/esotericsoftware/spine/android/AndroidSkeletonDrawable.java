// Stand-in for com.esotericsoftware.spine:spine-android (AndroidSkeletonDrawable): reads the
// skeleton (bones, slots, skins, animations) from its JSON file with the served spine-libgdx
// runtime and keeps its pose and animation state. The atlas images are not loaded: the stand-in
// draws nothing.
package com.esotericsoftware.spine.android;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.PointAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.io.File;

public class AndroidSkeletonDrawable {
    private final SkeletonData skeletonData;
    private final Skeleton skeleton;
    private final AnimationState animationState;

    private AndroidSkeletonDrawable(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        skeleton = new Skeleton(skeletonData);
        animationState = new AnimationState(new AnimationStateData(skeletonData));
    }

    public static AndroidSkeletonDrawable fromFile(File atlasFile, File skeletonFile) {
        return new AndroidSkeletonDrawable(new SkeletonJson(new ImagelessAttachmentLoader())
                .readSkeletonData(new FileHandle(skeletonFile)));
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    AnimationState getAnimationState() {
        return animationState;
    }

    /** Makes the attachments with an empty image region, as no atlas image is loaded. */
    private static final class ImagelessAttachmentLoader implements AttachmentLoader {
        @Override
        public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
            RegionAttachment attachment = new RegionAttachment(name);
            attachment.setRegion(new TextureRegion());
            return attachment;
        }

        @Override
        public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
            MeshAttachment attachment = new MeshAttachment(name);
            attachment.setRegion(new TextureRegion());
            return attachment;
        }

        @Override
        public BoundingBoxAttachment newBoundingBoxAttachment(Skin skin, String name) {
            return new BoundingBoxAttachment(name);
        }

        @Override
        public ClippingAttachment newClippingAttachment(Skin skin, String name) {
            return new ClippingAttachment(name);
        }

        @Override
        public PathAttachment newPathAttachment(Skin skin, String name) {
            return new PathAttachment(name);
        }

        @Override
        public PointAttachment newPointAttachment(Skin skin, String name) {
            return new PointAttachment(name);
        }
    }
}
