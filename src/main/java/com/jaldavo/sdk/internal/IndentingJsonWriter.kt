/*
 * Pretty-printing JSON composer that tracks nesting depth and writes the configured indent string
 * once per level after each line break.
 */
package com.jaldavo.sdk.internal

internal class IndentingJsonWriter(
    writer: TextSink,
    private val json: JsonOutput
) : JsonComposer(writer) {

    private var indentLevel = 0

    override fun indent() {
        setFirstItem(true)
        indentLevel++
    }

    override fun unindent() {
        indentLevel--
    }

    override fun nextLine() {
        setFirstItem(false)
        print("\n")
        repeat(indentLevel) {
            print(json.settings().indentString())
        }
    }

    /**
     * Right after indent() the first item writes no line break, and every later item starts on a
     * new indented line.
     */
    override fun nextItemIfNotFirst() {
        if (isFirstItem()) {
            setFirstItem(false)
        } else {
            nextLine()
        }
    }

    override fun space() {
        printChar(' ')
    }
}
