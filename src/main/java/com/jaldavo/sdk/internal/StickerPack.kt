/*
 * Sticker pack model whose fields are set in init; only isHidden can change after construction.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

class StickerPack(
   name: String,
   iconUrl: Uri,
   isHidden: Boolean,
   packCode: String
) {
   val name: String
   val iconUrl: Uri

   var isHidden: Boolean
   val packCode: String

   init {
      this.name = name
      this.iconUrl = iconUrl
      this.isHidden = isHidden
      this.packCode = packCode
   }
}
