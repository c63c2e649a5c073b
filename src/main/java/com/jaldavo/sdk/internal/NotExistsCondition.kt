package com.jaldavo.sdk.internal

// Builds a NOT EXISTS condition.
class NotExistsCondition : ExtraPictureStrategy {
    override fun getRequest(): String {
        // The surrounding spaces keep the fragment separate when concatenated.
        return " NOT EXISTS " + extraInfoExistsClause()
    }
}
