package com.jaldavo.sdk.internal

class DeleteSaveFile(
    private val savePath: String
) {
    operator fun invoke(){
        // The path is fixed at construction, so every call targets one file.
        SaveFileUtils.deleteFile(savePath)
    }
}
