/*
 * A menu button whose view is a ToggleView2 built from keyed entries. Callers add entries before
 * the view is created. createView turns each entry into an icon pair in insertion order, which
 * LinkedHashMap preserves. It then passes the icons, a label, the label height and the scene's
 * options to ToggleView2.
 */
package com.jaldavo.sdk.internal;

import java.util.LinkedHashMap;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import app.ui.dialog.ElementBuilderScene;

public class SectionedRequest extends MenuButton<ToggleView2> {
   private LinkedHashMap<Integer, BaseButton> entries = new LinkedHashMap<>();

   public SectionedRequest(int first, int second, ResourceLoader resourceLoader, VertexBufferObjectManager bufferManager, ClickTrackingHandler clickHandler) {
      super("", "", first, second, resourceLoader, bufferManager, clickHandler);
   }

   public void addEntry(Integer key, String text) {
      // Reusing a key replaces the earlier entry but keeps that key's original position in the
      // order.
      this.entries.put(key, new BaseButton(text, text));
   }

   public void addEntryWithLabel(Integer key, String text, String label) {
      this.entries.put(key, new BaseButton(text, label));
   }

   @Override
   protected ToggleView2 createView(ElementBuilderScene context) {
      LinkedHashMap<Integer, IconPair> icons = new LinkedHashMap<>();
      for (Integer key : this.entries.keySet()) {
         icons.put(key, this.createIconPair(context, this.entries.get(key)));
      }

      ButtonLabel label = this.createLabel(context);
      return new ToggleView2(icons, label, this.getLabelHeight(context), context.getOptions());
   }
}
