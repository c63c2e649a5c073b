package com.jaldavo.sdk.internal

import android.view.KeyEvent
import retrofit2.Call
import app.puzzle.model.Picture

/**
 * Value class around a single key code. Two Keys are equal exactly when their keyCode values are
 * equal, and at runtime a Key is usually held as the bare Long.
 */
@Immutable
inline class Key internal constructor(internal val keyCode: Long) {
    private constructor(keyCode: Int) : this(keyCode.toLong() shl 32)

    /**
     * The public constants are Back, NavigatePrevious, NavigateNext, DpadUp, DpadDown, DpadLeft,
     * DpadRight, DpadCenter, Tab, Space, Enter, Escape, PageUp, PageDown and NumPadEnter. Every
     * other constant is private to Key.
     */
    companion object {
        /*
            Key codes from UI of Android
         */

        /**
         * Key code constant for unknown keys.
         * 未知按钮的按钮代码常数。
         */
        private val Unknown = Key(KeyEvent.KEYCODE_UNKNOWN)

        /**
         * Key code constant: Soft Left key. 软件左键，软左
         * Usually situated below the display on phones and used as a multi-function feature key for selecting a
         * software defined function shown on the bottom left of the display.
         */
        private val SoftLeft = Key(KeyEvent.KEYCODE_SOFT_LEFT)

        /**
         * Key code constant: Soft Right key. 软右键，软一键。
         * Usually situated below the display on phones and used as a multi-function feature key for selecting a
         * software defined function shown on the bottom right of the display.
         */
        private val SoftRight = Key(KeyEvent.KEYCODE_SOFT_RIGHT)

        /**
         * Key code constant: Home key. 主界面键。
         * This key is handled by the framework and is never delivered to applications.
         * 该密钥由框架处理，并且永不交付给应用程序。
         */
        private val Home = Key(KeyEvent.KEYCODE_HOME)

        /**
         * Key code constant: Back key. 返回键
         */
        val Back = Key(KeyEvent.KEYCODE_BACK)

        /** Key code constant: Help key.  */
        private val Help = Key(KeyEvent.KEYCODE_HELP)

        /** Key code constant: Navigate to previous key.  */
        val NavigatePrevious = Key(KeyEvent.KEYCODE_NAVIGATE_PREVIOUS)

        /** Key code constant: Navigate to next key.  */
        val NavigateNext = Key(KeyEvent.KEYCODE_NAVIGATE_NEXT)

        /** Key code constant: Navigate in key.  */
        private val NavigateIn = Key(KeyEvent.KEYCODE_NAVIGATE_IN)

        /** Key code constant: Navigate out key.  */
        private val NavigateOut = Key(KeyEvent.KEYCODE_NAVIGATE_OUT)

        /** Key code constant: System navigation up key.  */
        private val SystemNavigationUp = Key(KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP)

        /** Key code constant: System navigation down key.  */
        private val SystemNavigationDown = Key(KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN)

        /** Key code constant: System navigation left key.  */
        private val SystemNavigationLeft = Key(KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT)

        /** Key code constant: System navigation right key.  */
        private val SystemNavigationRight = Key(KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT)

        /**
         * Key code constant: Call key. 拨号键
         */
        private val Call = Key(KeyEvent.KEYCODE_CALL)

        /**
         * Key code constant: End Call key. 打完电话键(电话挂机键)
         */
        private val EndCall = Key(KeyEvent.KEYCODE_ENDCALL)

        /**
         * Key code constant: Directional Pad Up key.
         * May also be synthesized from trackball motions.
         */
        val DpadUp = Key(KeyEvent.KEYCODE_DPAD_UP)

        /**
         * Key code constant: Directional Pad Down key.
         * May also be synthesized from trackball motions.
         */
        val DpadDown = Key(KeyEvent.KEYCODE_DPAD_DOWN)

        /**
         * Key code constant: Directional Pad Left key.
         * May also be synthesized from trackball motions.
         */
        val DpadLeft = Key(KeyEvent.KEYCODE_DPAD_LEFT)

        /**
         * Key code constant: Directional Pad Right key.
         * May also be synthesized from trackball motions.
         */
        val DpadRight = Key(KeyEvent.KEYCODE_DPAD_RIGHT)

        /**
         * Key code constant: Directional Pad Center key.
         * May also be synthesized from trackball motions.
         */
        val DpadCenter = Key(KeyEvent.KEYCODE_DPAD_CENTER)

        /** Key code constant: Directional Pad Up-Left  */
        private val DpadUpLeft = Key(KeyEvent.KEYCODE_DPAD_UP_LEFT)

        /** Key code constant: Directional Pad Down-Left  */
        private val DpadDownLeft = Key(KeyEvent.KEYCODE_DPAD_DOWN_LEFT)

        /** Key code constant: Directional Pad Up-Right  */
        private val DpadUpRight = Key(KeyEvent.KEYCODE_DPAD_UP_RIGHT)

        /** Key code constant: Directional Pad Down-Right  */
        private val DpadDownRight = Key(KeyEvent.KEYCODE_DPAD_DOWN_RIGHT)

        /**
         * Key code constant: Volume Up key. 音量增加键
         * Adjusts the speaker volume up.
         */
        private val VolumeUp = Key(KeyEvent.KEYCODE_VOLUME_UP)

        /**
         * Key code constant: Volume Down key. 音量降低键
         * Adjusts the speaker volume down.
         */
        private val VolumeDown = Key(KeyEvent.KEYCODE_VOLUME_DOWN)

        /**
         * Key code constant: Power key. 电源键
         */
        private val Power = Key(KeyEvent.KEYCODE_POWER)

        /**
         * Key code constant: Camera key. 拍照键
         * Used to launch a camera application or take pictures. 用于启动相机应用程序或拍摄照片。
         */
        private val Camera = Key(KeyEvent.KEYCODE_CAMERA)

        /**
         * Key code constant: Clear key. Clear键
         */
        private val Clear = Key(KeyEvent.KEYCODE_CLEAR)

        /**
         * Key code constant: '0' key. 按键“0”。
         */
        private val Digit0 = Key(KeyEvent.KEYCODE_0)

        /**
         * Key code constant: '1' key.
         */
        private val Digit1 = Key(KeyEvent.KEYCODE_1)

        /** Key code constant: '2' key.  按键“2”。  */
        private val Digit2 = Key(KeyEvent.KEYCODE_2)

        /**
         * Key code constant: '3' key.
         */
        private val Digit3 = Key(KeyEvent.KEYCODE_3)

        /**
         * Key code constant: '4' key.
         */
        private val Digit4 = Key(KeyEvent.KEYCODE_4)

        /**
         * Key code constant: '5' key.
         */
        private val Digit5 = Key(KeyEvent.KEYCODE_5)

        /**
         * Key code constant: '6' key.
         */
        private val Digit6 = Key(KeyEvent.KEYCODE_6)

        /**
         * Key code constant: '7' key. 按键“7”。
         */
        private val Digit7 = Key(KeyEvent.KEYCODE_7)

        /**
         * Key code constant: '8' key. 按键“8”。
         */
        private val Digit8 = Key(KeyEvent.KEYCODE_8)

        /**
         * Key code constant: '9' key. 按键“9”。
         */
        private val Digit9 = Key(KeyEvent.KEYCODE_9)

        /**
         * Key code constant: '+' key. 按键“+”。
         */
        private val Plus = Key(KeyEvent.KEYCODE_PLUS)

        /**
         * Key code constant: '-' key. 按键“-”(减号键)。
         */
        private val Minus = Key(KeyEvent.KEYCODE_MINUS)

        /**
         * Key code constant: '*' key. 按键“*”。
         */
        private val Star = Key(KeyEvent.KEYCODE_STAR)

        /**
         * Key code constant: '=' key.
         */
        private val Equals = Key(KeyEvent.KEYCODE_EQUALS)

        /**
         * Key code constant: '#' key. 按键“#”。
         */
        private val Pound = Key(KeyEvent.KEYCODE_POUND)

        /**
         * Key code constant: 'A' key. 按键“A”。
         */
        private val A = Key(KeyEvent.KEYCODE_A)

        /**
         * Key code constant: 'B' key. 按键“B”。
         */
        private val B = Key(KeyEvent.KEYCODE_B)

        /**
         * Key code constant: 'C' key. 按键“C”。
         */
        private val C = Key(KeyEvent.KEYCODE_C)

        /**
         * Key code constant: 'D' key. 按键“D”。
         */
        private val D = Key(KeyEvent.KEYCODE_D)

        /**
         * Key code constant: 'E' key. 按键“E”。
         */
        private val E = Key(KeyEvent.KEYCODE_E)

        /**
         * Key code constant: 'F' key. 按键“F”。
         */
        private val F = Key(KeyEvent.KEYCODE_F)

        /**
         * Key code constant: 'G' key. 按键“G”。
         */
        private val G = Key(KeyEvent.KEYCODE_G)

        /**
         * Key code constant: 'H' key. 按键“H”。
         */
        private val H = Key(KeyEvent.KEYCODE_H)

        /**
         * Key code constant: 'I' key. 按键“I”。
         */
        private val I = Key(KeyEvent.KEYCODE_I)

        /**
         * Key code constant: 'J' key. 按键“J”。
         */
        private val J = Key(KeyEvent.KEYCODE_J)

        /**
         * Key code constant: 'K' key. 按键“K”。
         */
        private val K = Key(KeyEvent.KEYCODE_K)

        /**
         * Key code constant: 'L' key. 按键“L”。
         */
        private val L = Key(KeyEvent.KEYCODE_L)

        /**
         * Key code constant: 'M' key. 按键“M”。
         */
        private val M = Key(KeyEvent.KEYCODE_M)

        /**
         * Key code constant: 'N' key. 按键“N”。
         */
        private val N = Key(KeyEvent.KEYCODE_N)

        /**
         * Key code constant: 'O' key. 按键“O”。
         */
        private val O = Key(KeyEvent.KEYCODE_O)

        /**
         * Key code constant: 'P' key. 按键“P”。
         */
        private val P = Key(KeyEvent.KEYCODE_P)

        /**
         * Key code constant: 'Q' key. 按键“Q”。
         */
        private val Q = Key(KeyEvent.KEYCODE_Q)

        /**
         * Key code constant: 'R' key. 按键“R”。
         */
        private val R = Key(KeyEvent.KEYCODE_R)

        /**
         * Key code constant: 'S' key. 按键“S”。
         */
        private val S = Key(KeyEvent.KEYCODE_S)

        /**
         * Key code constant: 'T' key. 按键“T”。
         */
        private val T = Key(KeyEvent.KEYCODE_T)

        /**
         * Key code constant: 'U' key. 按键“U”。
         */
        private val U = Key(KeyEvent.KEYCODE_U)

        /**
         * Key code constant: 'V' key. 按键“V”。
         */
        private val V = Key(KeyEvent.KEYCODE_V)

        /**
         * Key code constant: 'W' key. 按键“W”。
         */
        private val W = Key(KeyEvent.KEYCODE_W)

        /**
         * Key code constant: 'X' key. 按键“X”。
         */
        private val X = Key(KeyEvent.KEYCODE_X)

        /**
         * Key code constant: 'Y' key. 按键“Y”。
         */
        private val Y = Key(KeyEvent.KEYCODE_Y)

        /**
         * Key code constant: 'Z' key. 按键“Z”。
         */
        private val Z = Key(KeyEvent.KEYCODE_Z)

        /**
         * Key code constant: ',' key. 按键“，”（逗号）。
         */
        private val Comma = Key(KeyEvent.KEYCODE_COMMA)

        /**
         * Key code constant: '.' key. 按键'。'(点)。
         */
        private val Period = Key(KeyEvent.KEYCODE_PERIOD)


        /**
         * Key code constant: Alt Left modifier key. 左部的Alt修饰键。
         */
        private val AltLeft = Key(KeyEvent.KEYCODE_ALT_LEFT)

        /**
         * Key code constant: Alt Right modifier key. 右部的Alt修饰键。
         */
        private val AltRight = Key(KeyEvent.KEYCODE_ALT_RIGHT)

        /**
         * Key code constant: Shift Left modifier key.
         */
        private val ShiftLeft = Key(KeyEvent.KEYCODE_SHIFT_LEFT)

        /**
         * Key code constant: Shift Right modifier key.
         */
        private val ShiftRight = Key(KeyEvent.KEYCODE_SHIFT_RIGHT)

        /**
         * Key code constant: Tab key. Tab 键。
         */
        val Tab = Key(KeyEvent.KEYCODE_TAB)

        /**
         * Key code constant: Space key. 间距按键。
         */
        val Space = Key(KeyEvent.KEYCODE_SPACE)

        /**
         * Key code constant: Symbol modifier key.
         * Used to enter alternate symbols.
         */
        private val Sym = Key(KeyEvent.KEYCODE_SYM)

        /**
         * Key code constant: Explorer special function key.
         * Used to launch a browser application.
         */
        private val Explorer = Key(KeyEvent.KEYCODE_EXPLORER)

        /**
         * Key code constant: Envelope special function key.
         * Used to launch a mail application.
         */
        private val Envelope = Key(KeyEvent.KEYCODE_ENVELOPE)

        /**
         * Key code constant: Enter key. 输入键。
         */
        val Enter = Key(KeyEvent.KEYCODE_ENTER)

        /**
         * Key code constant: Backspace key. Deletes characters before the insertion point,
         * unlike [KeyEvent.KEYCODE_FORWARD_DEL].
         */
        private val Del = Key(KeyEvent.KEYCODE_DEL)

        /**
         * Key code constant: Forward Delete key. Deletes characters ahead of the insertion point.
         */
        private val ForwardDel = Key(KeyEvent.KEYCODE_FORWARD_DEL)

        /** Key code constant: Escape key.  */
        val Escape = Key(KeyEvent.KEYCODE_ESCAPE)

        /** Key code constant: Left Control modifier key.  */
        private val CtrlLeft = Key(KeyEvent.KEYCODE_CTRL_LEFT)

        /** Key code constant: Right Control modifier key.  */
        private val CtrlRight = Key(KeyEvent.KEYCODE_CTRL_RIGHT)

        /** Key code constant: Caps Lock key.  */
        private val CapsLock = Key(KeyEvent.KEYCODE_CAPS_LOCK)

        /** Key code constant: Scroll Lock key.  */
        private val ScrollLock = Key(KeyEvent.KEYCODE_SCROLL_LOCK)

        /** Key code constant: Left Meta modifier key.  */
        private val MetaLeft = Key(KeyEvent.KEYCODE_META_LEFT)

        /** Key code constant: Right Meta modifier key.  */
        private val MetaRight = Key(KeyEvent.KEYCODE_META_RIGHT)

        /**
         * Key code constant: Fuction/Macro modifier key.
         */
        private val Function = Key(KeyEvent.KEYCODE_FUNCTION)

        /**
         * Key code constant: System Request / Print Screen key.
         */
        private val SysRq = Key(KeyEvent.KEYCODE_SYSRQ)

        /**
         * Key code constant: Break / Pause key.
         */
        private val Break = Key(KeyEvent.KEYCODE_BREAK)

        /**
         * Key code constant: Move Home key.
         */
        private val MoveHome = Key(KeyEvent.KEYCODE_MOVE_HOME)

        /**
         * Key code constant: Move End key.
         */
        private val MoveEnd = Key(KeyEvent.KEYCODE_MOVE_END)

        /**
         * Key code constant: Insert key.
         * Toggles insert / overwrite edit mode.
         */
        private val Insert = Key(KeyEvent.KEYCODE_INSERT)

        /**
         * Key code constant: Cut key.
         * Standard Windows/Chrome OS shortcut: Ctrl+x.
         */
        private val Cut = Key(KeyEvent.KEYCODE_CUT)

        /**
         * Key code constant: Copy key.
         * Standard Windows/Chrome OS shortcut: Ctrl+c.
         */
        private val Copy = Key(KeyEvent.KEYCODE_COPY)

        /**
         * Key code constant: Paste key.
         * Standard Windows/Chrome OS shortcut: Ctrl+v.
         */
        private val Paste = Key(KeyEvent.KEYCODE_PASTE)

        /**
         * Key code constant: '`' (backtick) key.
         */
        private val Grave = Key(KeyEvent.KEYCODE_GRAVE)

        /**
         * Key code constant: '[' key. 左中括弧键。
         */
        private val LeftBracket = Key(KeyEvent.KEYCODE_LEFT_BRACKET)

        /**
         * Key code constant: ']' key. 右中括弧键。
         */
        private val RightBracket = Key(KeyEvent.KEYCODE_RIGHT_BRACKET)

        /**
         * Key code constant: '/' key. 斜杠键。
         */
        private val Slash = Key(KeyEvent.KEYCODE_SLASH)

        /**
         * Key code constant: '\' key. 反斜线按键
         */
        private val Backslash = Key(KeyEvent.KEYCODE_BACKSLASH)

        /**
         * Key code constant: ';' key. 分号键 （；）。
         */
        private val Semicolon = Key(KeyEvent.KEYCODE_SEMICOLON)

        /**
         * Key code constant: ''' (apostrophe) key. 单引号按键。
         */
        private val Apostrophe = Key(KeyEvent.KEYCODE_APOSTROPHE)

        /**
         * Key code constant: '@' key. '@'字符按键。
         */
        private val At = Key(KeyEvent.KEYCODE_AT)

        /**
         * Key code constant: Number modifier key.
         * Used to enter numeric symbols.
         * This key is not Num Lock; it is more like [KeyEvent.KEYCODE_ALT_LEFT] and is
         * interpreted as an ALT key by [android.text.method.MetaKeyKeyListener].
         */
        private val Num = Key(KeyEvent.KEYCODE_NUM)

        /**
         * Key code constant: Headset Hook key.
         * Used to hang up calls and stop media.
         */
        private val HeadsetHook = Key(KeyEvent.KEYCODE_HEADSETHOOK)

        /**
         * Key code constant: Camera Focus key.
         * Used to focus the camera.
         */
        private val Focus = Key(KeyEvent.KEYCODE_FOCUS)

        /**
         * Key code constant: Menu key. Menu key.
         */
        private val Menu = Key(KeyEvent.KEYCODE_MENU)

        /**
         * Key code constant: Notification key.
         */
        private val Notification = Key(KeyEvent.KEYCODE_NOTIFICATION)

        /**
         * Key code constant: Search key.
         * This key is handled by the framework and is never delivered to applications.
         */
        private val Search = Key(KeyEvent.KEYCODE_SEARCH)

        /**
         * Key code constant: Page Up key.
         * Also known as "PgUp".
         */
        val PageUp = Key(KeyEvent.KEYCODE_PAGE_UP)

        /**
         * Key code constant: Page Down key.
         * Also known as "PgDn".
         */
        val PageDown = Key(KeyEvent.KEYCODE_PAGE_DOWN)

        /**
         * Key code constant: Picture Symbols modifier key.
         * Used to switch symbol sets (Emoji, Kao-moji).
         */
        private val PictSymbols = Key(KeyEvent.KEYCODE_PICTSYMBOLS)

        /**
         * Key code constant: Switch Charset modifier key.
         * Used to switch character sets (Kanji, Katakana).
         */
        private val SwitchCharset = Key(KeyEvent.KEYCODE_SWITCH_CHARSET)

        /**
         * Key code constant: A Button key.
         * On a game controller, the A button should be either the button labeled A
         * or the first button on the bottom row of controller buttons.
         */
        private val ButtonA = Key(KeyEvent.KEYCODE_BUTTON_A)

        /**
         * Key code constant: B Button key.
         * On a game controller, the B button should be either the button labeled B
         * or the second button on the bottom row of controller buttons.
         */
        private val ButtonB = Key(KeyEvent.KEYCODE_BUTTON_B)

        /**
         * Key code constant: C Button key.
         * On a game controller, the C button should be either the button labeled C
         * or the third button on the bottom row of controller buttons.
         */
        private val ButtonC = Key(KeyEvent.KEYCODE_BUTTON_C)

        /**
         * Key code constant: X Button key.
         * On a game controller, the X button should be either the button labeled X
         * or the first button on the upper row of controller buttons.
         */
        private val ButtonX = Key(KeyEvent.KEYCODE_BUTTON_X)

        /**
         * Key code constant: Y Button key.
         * On a game controller, the Y button should be either the button labeled Y
         * or the second button on the upper row of controller buttons.
         */
        private val ButtonY = Key(KeyEvent.KEYCODE_BUTTON_Y)

        /**
         * Key code constant: Z Button key.
         * On a game controller, the Z button should be either the button labeled Z
         * or the third button on the upper row of controller buttons.
         */
        private val ButtonZ = Key(KeyEvent.KEYCODE_BUTTON_Z)

        /**
         * Key code constant: L1 Button key.
         * On a game controller, the L1 button should be either the button labeled L1 (or L)
         * or the top left trigger button.
         */
        private val ButtonL1 = Key(KeyEvent.KEYCODE_BUTTON_L1)

        /**
         * Key code constant: R1 Button key.
         * On a game controller, the R1 button should be either the button labeled R1 (or R)
         * or the top right trigger button.
         */
        private val ButtonR1 = Key(KeyEvent.KEYCODE_BUTTON_R1)

        /**
         * Key code constant: L2 Button key.
         * On a game controller, the L2 button should be either the button labeled L2
         * or the bottom left trigger button.
         */
        private val ButtonL2 = Key(KeyEvent.KEYCODE_BUTTON_L2)

        /**
         * Key code constant: R2 Button key.
         * On a game controller, the R2 button should be either the button labeled R2
         * or the bottom right trigger button.
         */
        private val ButtonR2 = Key(KeyEvent.KEYCODE_BUTTON_R2)

        /**
         * Key code constant: Left Thumb Button key.
         * On a game controller, the left thumb button indicates that the left (or only)
         * joystick is pressed.
         */
        private val ButtonThumbL = Key(KeyEvent.KEYCODE_BUTTON_THUMBL)

        /**
         * Key code constant: Right Thumb Button key.
         * On a game controller, the right thumb button indicates that the right
         * joystick is pressed.
         */
        private val ButtonThumbR = Key(KeyEvent.KEYCODE_BUTTON_THUMBR)

        /**
         * Key code constant: Start Button key.
         * On a game controller, the button labeled Start.
         */
        private val ButtonStart = Key(KeyEvent.KEYCODE_BUTTON_START)

        /**
         * Key code constant: Select Button key.
         * On a game controller, the button labeled Select.
         */
        private val ButtonSelect = Key(KeyEvent.KEYCODE_BUTTON_SELECT)

        /**
         * Key code constant: Mode Button key.
         * On a game controller, the button labeled Mode.
         */
        private val ButtonMode = Key(KeyEvent.KEYCODE_BUTTON_MODE)

        /**
         * Key code constant: Generic Game Pad Button #1.
         */
        private val Button1 = Key(KeyEvent.KEYCODE_BUTTON_1)

        /**
         * Key code constant: Generic Game Pad Button #2.
         */
        private val Button2 = Key(KeyEvent.KEYCODE_BUTTON_2)

        /**
         * Key code constant: Generic Game Pad Button #3.
         */
        private val Button3 = Key(KeyEvent.KEYCODE_BUTTON_3)

        /**
         * Key code constant: Generic Game Pad Button #4.
         */
        private val Button4 = Key(KeyEvent.KEYCODE_BUTTON_4)

        /**
         * Key code constant: Generic Game Pad Button #5.
         */
        private val Button5 = Key(KeyEvent.KEYCODE_BUTTON_5)

        /**
         * Key code constant: Generic Game Pad Button #6.
         */
        private val Button6 = Key(KeyEvent.KEYCODE_BUTTON_6)

        /**
         * Key code constant: Generic Game Pad Button #7.
         */
        private val Button7 = Key(KeyEvent.KEYCODE_BUTTON_7)

        /**
         * Key code constant: Generic Game Pad Button #8.
         */
        private val Button8 = Key(KeyEvent.KEYCODE_BUTTON_8)

        /**
         * Key code constant: Generic Game Pad Button #9.
         */
        private val Button9 = Key(KeyEvent.KEYCODE_BUTTON_9)

        /**
         * Key code constant: Generic Game Pad Button #10.
         */
        private val Button10 = Key(KeyEvent.KEYCODE_BUTTON_10)

        /**
         * Key code constant: Generic Game Pad Button #11.
         */
        private val Button11 = Key(KeyEvent.KEYCODE_BUTTON_11)

        /**
         * Key code constant: Generic Game Pad Button #12.
         */
        private val Button12 = Key(KeyEvent.KEYCODE_BUTTON_12)

        /**
         * Key code constant: Generic Game Pad Button #13.
         */
        private val Button13 = Key(KeyEvent.KEYCODE_BUTTON_13)

        /**
         * Key code constant: Generic Game Pad Button #14.
         */
        private val Button14 = Key(KeyEvent.KEYCODE_BUTTON_14)

        /**
         * Key code constant: Generic Game Pad Button #15.
         */
        private val Button15 = Key(KeyEvent.KEYCODE_BUTTON_15)

        /**
         * Key code constant: Generic Game Pad Button #16.
         */
        private val Button16 = Key(KeyEvent.KEYCODE_BUTTON_16)

        /**
         * Key code constant: Forward key.
         * Navigates forward in the history stack.  Complement of [KeyEvent.KEYCODE_BACK].
         */
        private val Forward = Key(KeyEvent.KEYCODE_FORWARD)

        /** Key code constant: F1 key.  */
        private val F1 = Key(KeyEvent.KEYCODE_F1)

        /** Key code constant: F2 key.  */
        private val F2 = Key(KeyEvent.KEYCODE_F2)

        /** Key code constant: F3 key.  */
        private val F3 = Key(KeyEvent.KEYCODE_F3)

        /** Key code constant: F4 key.  */
        private val F4 = Key(KeyEvent.KEYCODE_F4)

        /** Key code constant: F5 key.  */
        private val F5 = Key(KeyEvent.KEYCODE_F5)

        /** Key code constant: F6 key.  */
        private val F6 = Key(KeyEvent.KEYCODE_F6)

        /** Key code constant: F7 key.  */
        private val F7 = Key(KeyEvent.KEYCODE_F7)

        /** Key code constant: F8 key.  */
        private val F8 = Key(KeyEvent.KEYCODE_F8)

        /** Key code constant: F9 key.  */
        private val F9 = Key(KeyEvent.KEYCODE_F9)

        /** Key code constant: F10 key.  */
        private val F10 = Key(KeyEvent.KEYCODE_F10)

        /** Key code constant: F11 key.  */
        private val F11 = Key(KeyEvent.KEYCODE_F11)

        /** Key code constant: F12 key.  */
        private val F12 = Key(KeyEvent.KEYCODE_F12)

        /** Key code constant: Num Lock key.  */
        private val NumLock = Key(KeyEvent.KEYCODE_NUM_LOCK)

        /** Key code constant: Numeric keypad '0' key.  */
        private val NumPad0 = Key(KeyEvent.KEYCODE_NUMPAD_0)

        /** Key code constant: Numeric keypad '1' key.  */
        private val NumPad1 = Key(KeyEvent.KEYCODE_NUMPAD_1)

        /** Key code constant: Numeric keypad '2' key.  */
        private val NumPad2 = Key(KeyEvent.KEYCODE_NUMPAD_2)

        /** Key code constant: Numeric keypad '3' key.  */
        private val NumPad3 = Key(KeyEvent.KEYCODE_NUMPAD_3)

        /** Key code constant: Numeric keypad '4' key.  */
        private val NumPad4 = Key(KeyEvent.KEYCODE_NUMPAD_4)

        /** Key code constant: Numeric keypad '5' key.  */
        private val NumPad5 = Key(KeyEvent.KEYCODE_NUMPAD_5)

        /** Key code constant: Numeric keypad '6' key.  */
        private val NumPad6 = Key(KeyEvent.KEYCODE_NUMPAD_6)

        /** Key code constant: Numeric keypad '7' key.  */
        private val NumPad7 = Key(KeyEvent.KEYCODE_NUMPAD_7)

        /** Key code constant: Numeric keypad '8' key.  */
        private val NumPad8 = Key(KeyEvent.KEYCODE_NUMPAD_8)

        /** Key code constant: Numeric keypad '9' key.  */
        private val NumPad9 = Key(KeyEvent.KEYCODE_NUMPAD_9)

        /** Key code constant: Numeric keypad '/' key.  */
        private val NumPadDivide = Key(KeyEvent.KEYCODE_NUMPAD_DIVIDE)

        /** Key code constant: Numeric keypad '*' key.  */
        private val NumPadMultiply = Key(KeyEvent.KEYCODE_NUMPAD_MULTIPLY)

        /** Key code constant: Numeric keypad '-' key.  */
        private val NumPadSubtract = Key(KeyEvent.KEYCODE_NUMPAD_SUBTRACT)

        /** Key code constant: Numeric keypad '+' key.  */
        private val NumPadAdd = Key(KeyEvent.KEYCODE_NUMPAD_ADD)

        /** Key code constant: Numeric keypad '.' key.  */
        private val NumPadDot = Key(KeyEvent.KEYCODE_NUMPAD_DOT)

        /** Key code constant: Numeric keypad ',' key.  */
        private val NumPadComma = Key(KeyEvent.KEYCODE_NUMPAD_COMMA)

        /** Key code constant: Numeric keypad Enter key.  */
        val NumPadEnter = Key(KeyEvent.KEYCODE_NUMPAD_ENTER)

        /** Key code constant: Numeric keypad '=' key.  */
        private val NumPadEquals = Key(KeyEvent.KEYCODE_NUMPAD_EQUALS)

        /** Key code constant: Numeric keypad '(' key.  */
        private val NumPadLeftParen = Key(KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN)

        /** Key code constant: Numeric keypad ')' key.  */
        private val NumPadRightParen = Key(KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN)

        /**
         * Key code constant: Play media key.
         */
        private val MediaPlay = Key(KeyEvent.KEYCODE_MEDIA_PLAY)

        /**
         * Key code constant: Pause media key.
         */
        private val MediaPause = Key(KeyEvent.KEYCODE_MEDIA_PAUSE)

        /**
         * Key code constant: Play/Pause media key.
         */
        private val MediaPlayPause = Key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

        /**
         * Key code constant: Stop media key.
         */
        private val MediaStop = Key(KeyEvent.KEYCODE_MEDIA_STOP)

        /**
         * Key code constant: Record media key.
         */
        private val MediaRecord = Key(KeyEvent.KEYCODE_MEDIA_RECORD)

        /**
         * Key code constant: Play Next media key.
         */
        private val MediaNext = Key(KeyEvent.KEYCODE_MEDIA_NEXT)

        /**
         * Key code constant: Play Previous media key.
         */
        private val MediaPrevious = Key(KeyEvent.KEYCODE_MEDIA_PREVIOUS)

        /**
         * Key code constant: Rewind media key.
         */
        private val MediaRewind = Key(KeyEvent.KEYCODE_MEDIA_REWIND)

        /**
         * Key code constant: Fast Forward media key.
         */
        private val MediaFastForward = Key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)

        /**
         * Key code constant: Close media key.
         * May be used to close a CD tray, for example.
         */
        private val MediaClose = Key(KeyEvent.KEYCODE_MEDIA_CLOSE)

        /**
         * Key code constant: Audio Track key.
         * Switches the audio tracks.
         */
        private val MediaAudioTrack = Key(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK)

        /**
         * Key code constant: Eject media key.
         * May be used to eject a CD tray, for example.
         */
        private val MediaEject = Key(KeyEvent.KEYCODE_MEDIA_EJECT)

        /**
         * Key code constant: Media Top Menu key.
         * Goes to the top of media menu.
         */
        private val MediaTopMenu = Key(KeyEvent.KEYCODE_MEDIA_TOP_MENU)

        /** Key code constant: Skip forward media key.  */
        private val MediaSkipForward = Key(KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD)

        /** Key code constant: Skip backward media key.  */
        private val MediaSkipBackward = Key(KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD)

        /** Key code constant: Step forward media key.
         * Steps media forward, one frame at a time.  */
        private val MediaStepForward = Key(KeyEvent.KEYCODE_MEDIA_STEP_FORWARD)

        /** Key code constant: Step backward media key.
         * Steps media backward, one frame at a time.  */
        private val MediaStepBackward = Key(KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD)

        /**
         * Key code constant: Mute key.
         * Mutes and unmutes the microphone.
         * This key should normally be implemented as a toggle such that the first press
         * mutes the speaker and the second press restores the original mute state.
         */
        private val Mute = Key(KeyEvent.KEYCODE_MUTE)

        /**
         * Key code constant: Volume Mute key.
         * Mutes and unmutes the speaker.
         * This key should normally be implemented as a toggle such that the first press
         * mutes the speaker and the second press restores the original volume.
         */
        private val VolumeMute = Key(KeyEvent.KEYCODE_VOLUME_MUTE)

        /**
         * Key code constant: Info key.
         * Common on TV remotes to show additional information related to what is
         * currently being viewed.
         */
        private val Info = Key(KeyEvent.KEYCODE_INFO)

        /**
         * Key code constant: Channel up key.
         * On TV remotes, increments the television channel.
         */
        private val ChannelUp = Key(KeyEvent.KEYCODE_CHANNEL_UP)

        /**
         * Key code constant: Channel down key.
         * On TV remotes, decrements the television channel.
         */
        private val ChannelDown = Key(KeyEvent.KEYCODE_CHANNEL_DOWN)

        /**
         * Key code constant: Zoom in key.
         */
        private val ZoomIn = Key(KeyEvent.KEYCODE_ZOOM_IN)

        /**
         * Key code constant: Zoom out key.
         */
        private val ZoomOut = Key(KeyEvent.KEYCODE_ZOOM_OUT)

        /**
         * Key code constant: TV key.
         * On TV remotes, switches to viewing live TV.
         */
        private val Tv = Key(KeyEvent.KEYCODE_TV)

        /**
         * Key code constant: Window key.
         * On TV remotes, toggles picture-in-picture mode or other windowing functions.
         * On Android Wear devices, triggers a display offset.
         */
        private val Window = Key(KeyEvent.KEYCODE_WINDOW)

        /**
         * Key code constant: Guide key.
         * On TV remotes, shows a programming guide.
         */
        private val Guide = Key(KeyEvent.KEYCODE_GUIDE)

        /**
         * Key code constant: DVR key.
         * On some TV remotes, switches to a DVR mode for recorded shows.
         */
        private val Dvr = Key(KeyEvent.KEYCODE_DVR)

        /**
         * Key code constant: Bookmark key.
         * On some TV remotes, bookmarks content or web pages.
         */
        private val Bookmark = Key(KeyEvent.KEYCODE_BOOKMARK)

        /**
         * Key code constant: Toggle captions key.
         * Switches the mode for closed-captioning text, for example during television shows.
         */
        private val Captions = Key(KeyEvent.KEYCODE_CAPTIONS)

        /**
         * Key code constant: Settings key.
         * Starts the system settings activity.
         */
        private val Settings = Key(KeyEvent.KEYCODE_SETTINGS)

        /**
         * Key code constant: TV power key.
         * On TV remotes, toggles the power on a television screen.
         */
        private val TvPower = Key(KeyEvent.KEYCODE_TV_POWER)

        /**
         * Key code constant: TV input key.
         * On TV remotes, switches the input on a television screen.
         */
        private val TvInput = Key(KeyEvent.KEYCODE_TV_INPUT)

        /** Key code constant: Set-top-box power key.
         * On TV remotes, toggles the power on an external Set-top-box.  */
        private val StbPower = Key(KeyEvent.KEYCODE_STB_POWER)

        /**
         * Key code constant: Set-top-box input key.
         * On TV remotes, switches the input mode on an external Set-top-box.
         */
        private val StbInput = Key(KeyEvent.KEYCODE_STB_INPUT)

        /**
         * Key code constant: A/V Receiver power key.
         * On TV remotes, toggles the power on an external A/V Receiver.
         */
        private val AvrPower = Key(KeyEvent.KEYCODE_AVR_POWER)

        /**
         * Key code constant: A/V Receiver input key.
         * On TV remotes, switches the input mode on an external A/V Receiver.
         */
        private val AvrInput = Key(KeyEvent.KEYCODE_AVR_INPUT)

        /**
         * Key code constant: Red "programmable" key.
         * On TV remotes, acts as a contextual/programmable key.
         */
        private val ProgRed = Key(KeyEvent.KEYCODE_PROG_RED)

        /**
         * Key code constant: Green "programmable" key.
         * On TV remotes, acts as a contextual/programmable key.
         */
        private val ProgGreen = Key(KeyEvent.KEYCODE_PROG_GREEN)

        /**
         * Key code constant: Yellow "programmable" key.
         * On TV remotes, acts as a contextual/programmable key.
         */
        private val ProgYellow = Key(KeyEvent.KEYCODE_PROG_YELLOW)

        /**
         * Key code constant: Blue "programmable" key.
         * On TV remotes, acts as a contextual/programmable key.
         */
        private val ProgBlue = Key(KeyEvent.KEYCODE_PROG_BLUE)

        /**
         * Key code constant: App switch key.
         * Should bring up the application switcher dialog.
         */
        private val AppSwitch = Key(KeyEvent.KEYCODE_APP_SWITCH)

        /**
         * Key code constant: Language Switch key.
         * Toggles the current input language such as switching between English and Japanese on
         * a QWERTY keyboard.  On some devices, the same function may be performed by
         * pressing Shift+Spacebar.
         */
        private val LanguageSwitch = Key(KeyEvent.KEYCODE_LANGUAGE_SWITCH)

        /**
         * Key code constant: Manner Mode key.
         * Toggles silent or vibrate mode on and off to make the device behave more politely.
         */
        private val MannerMode = Key(KeyEvent.KEYCODE_MANNER_MODE)

        /**
         * Key code constant: 3D Mode key.
         * Toggles the display between 2D and 3D mode.
         */
        private val Mode3d = Key(KeyEvent.KEYCODE_3D_MODE)

        /**
         * Key code constant: Contacts special function key.
         * Used to launch an address book application.
         */
        private val Contacts = Key(KeyEvent.KEYCODE_CONTACTS)

        /**
         * Key code constant: Calendar special function key.
         * Used to launch a calendar application.
         */
        private val Calendar = Key(KeyEvent.KEYCODE_CALENDAR)

        /**
         * Key code constant: Music special function key.
         * Used to launch a music player application.
         */
        private val Music = Key(KeyEvent.KEYCODE_MUSIC)

        /**
         * Key code constant: Calculator special function key.
         * Used to launch a calculator application.
         */
        private val Calculator = Key(KeyEvent.KEYCODE_CALCULATOR)

        /**
         * Key code constant: Japanese full-width / half-width key.
         */
        private val ZenkakuHankaku = Key(KeyEvent.KEYCODE_ZENKAKU_HANKAKU)

        /**
         * Key code constant: Japanese alphanumeric key.
         */
        private val Eisu = Key(KeyEvent.KEYCODE_EISU)

        /**
         * Key code constant: Japanese non-conversion key.
         */
        private val Muhenkan = Key(KeyEvent.KEYCODE_MUHENKAN)

        /**
         * Key code constant: Japanese conversion key.
         */
        private val Henkan = Key(KeyEvent.KEYCODE_HENKAN)

        /**
         * Key code constant: Japanese katakana / hiragana key.
         */
        private val KatakanaHiragana = Key(KeyEvent.KEYCODE_KATAKANA_HIRAGANA)

        /**
         * Key code constant: Japanese Yen key.
         */
        private val Yen = Key(KeyEvent.KEYCODE_YEN)

        /**
         * Key code constant: Japanese Ro key.
         */
        private val Ro = Key(KeyEvent.KEYCODE_RO)

        /**
         * Key code constant: Japanese kana key.
         */
        private val Kana = Key(KeyEvent.KEYCODE_KANA)

        /**
         * Key code constant: Assist key.
         * Launches the global assist activity.  Not delivered to applications.
         */
        private val Assist = Key(KeyEvent.KEYCODE_ASSIST)

        /**
         * Key code constant: Brightness Down key.
         * Adjusts the screen brightness down.
         */
        private val BrightnessDown = Key(KeyEvent.KEYCODE_BRIGHTNESS_DOWN)

        /**
         * Key code constant: Brightness Up key.
         * Adjusts the screen brightness up.
         */
        private val BrightnessUp = Key(KeyEvent.KEYCODE_BRIGHTNESS_UP)

        /**
         * Key code constant: Sleep key.
         * Puts the device to sleep.  Behaves somewhat like [KeyEvent.KEYCODE_POWER] but it
         * has no effect if the device is already asleep.
         */
        private val Sleep = Key(KeyEvent.KEYCODE_SLEEP)

        /**
         * Key code constant: Wakeup key.
         * Wakes up the device.  Behaves somewhat like [KeyEvent.KEYCODE_POWER] but it
         * has no effect if the device is already awake.
         */
        private val Wakeup = Key(KeyEvent.KEYCODE_WAKEUP)

        /** Key code constant: Soft Sleep key.  */
        private val SoftSleep = Key(KeyEvent.KEYCODE_SOFT_SLEEP)

        /**
         * Key code constant: Pairing key.
         * Initiates peripheral pairing mode. Useful for pairing remote control
         * devices or game controllers, especially if no other input mode is
         * available.
         */
        private val Pairing = Key(KeyEvent.KEYCODE_PAIRING)

        /**
         * Key code constant: Last Channel key.
         * Goes to the last viewed channel.
         */
        private val LastChannel = Key(KeyEvent.KEYCODE_LAST_CHANNEL)

        /**
         * Key code constant: TV data service key.
         * Displays data services like weather, sports.
         */
        private val TvDataService = Key(KeyEvent.KEYCODE_TV_DATA_SERVICE)

        /**
         * Key code constant: Voice Assist key.
         * Launches the global voice assist activity. Not delivered to applications.
         */
        private val VoiceAssist = Key(KeyEvent.KEYCODE_VOICE_ASSIST)

        /**
         * Key code constant: Radio key.
         * Toggles TV service / Radio service.
         */
        private val TvRadioService = Key(KeyEvent.KEYCODE_TV_RADIO_SERVICE)

        /**
         * Key code constant: Teletext key.
         * Displays Teletext service.
         */
        private val TvTeletext = Key(KeyEvent.KEYCODE_TV_TELETEXT)

        /**
         * Key code constant: Number entry key.
         * Initiates to enter multi-digit channel nubmber when each digit key is assigned
         * for selecting separate channel. Corresponds to Number Entry Mode (0x1D) of CEC
         * User Control Code.
         */
        private val TvNumberEntry = Key(KeyEvent.KEYCODE_TV_NUMBER_ENTRY)

        /**
         * Key code constant: Analog Terrestrial key.
         * Switches to analog terrestrial broadcast service.
         */
        private val TvTerrestrialAnalog = Key(KeyEvent.KEYCODE_TV_TERRESTRIAL_ANALOG)

        /**
         * Key code constant: Digital Terrestrial key.
         * Switches to digital terrestrial broadcast service.
         */
        private val TvTerrestrialDigital = Key(KeyEvent.KEYCODE_TV_TERRESTRIAL_DIGITAL)

        /**
         * Key code constant: Satellite key.
         * Switches to digital satellite broadcast service.
         */
        private val TvSatellite = Key(KeyEvent.KEYCODE_TV_SATELLITE)

        /**
         * Key code constant: BS key.
         * Switches to BS digital satellite broadcasting service available in Japan.
         */
        private val TvSatelliteBs = Key(KeyEvent.KEYCODE_TV_SATELLITE_BS)

        /**
         * Key code constant: CS key.
         * Switches to CS digital satellite broadcasting service available in Japan.
         */
        private val TvSatelliteCs = Key(KeyEvent.KEYCODE_TV_SATELLITE_CS)

        /**
         * Key code constant: BS/CS key.
         * Toggles between BS and CS digital satellite services.
         */
        private val TvSatelliteService = Key(KeyEvent.KEYCODE_TV_SATELLITE_SERVICE)

        /**
         * Key code constant: Toggle Network key.
         * Toggles selecting broacast services.
         */
        private val TvNetwork = Key(KeyEvent.KEYCODE_TV_NETWORK)

        /**
         * Key code constant: Antenna/Cable key.
         * Toggles broadcast input source between antenna and cable.
         */
        private val TvAntennaCable = Key(KeyEvent.KEYCODE_TV_ANTENNA_CABLE)

        /**
         * Key code constant: HDMI #1 key.
         * Switches to HDMI input #1.
         */
        private val TvInputHdmi1 = Key(KeyEvent.KEYCODE_TV_INPUT_HDMI_1)

        /**
         * Key code constant: HDMI #2 key.
         * Switches to HDMI input #2.
         */
        private val TvInputHdmi2 = Key(KeyEvent.KEYCODE_TV_INPUT_HDMI_2)

        /**
         * Key code constant: HDMI #3 key.
         * Switches to HDMI input #3.
         */
        private val TvInputHdmi3 = Key(KeyEvent.KEYCODE_TV_INPUT_HDMI_3)

        /**
         * Key code constant: HDMI #4 key.
         * Switches to HDMI input #4.
         */
        private val TvInputHdmi4 = Key(KeyEvent.KEYCODE_TV_INPUT_HDMI_4)

        /**
         * Key code constant: Composite #1 key.
         * Switches to composite video input #1.
         */
        private val TvInputComposite1 = Key(KeyEvent.KEYCODE_TV_INPUT_COMPOSITE_1)

        /**
         * Key code constant: Composite #2 key.
         * Switches to composite video input #2.
         */
        private val TvInputComposite2 = Key(KeyEvent.KEYCODE_TV_INPUT_COMPOSITE_2)

        /** Key code constant: Component #1 key. Switches to component video input #1.
         */
        private val TvInputComponent1 = Key(KeyEvent.KEYCODE_TV_INPUT_COMPONENT_1)

        /** Key code constant: Component #2 key. Switches to component video input #2.
         */
        private val TvInputComponent2 = Key(KeyEvent.KEYCODE_TV_INPUT_COMPONENT_2)

        /**
         * Key code constant: VGA #1 key.
         * Switches to VGA (analog RGB) input #1.
         */
        private val TvInputVga1 = Key(KeyEvent.KEYCODE_TV_INPUT_VGA_1)

        /**
         * Key code constant: Audio description key.
         * Toggles audio description off / on.
         */
        private val TvAudioDescription = Key(KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION)

        /**
         * Key code constant: Audio description mixing volume up key.
         * Louden audio description volume as compared with normal audio volume.
         */
        private val TvAudioDescriptionMixUp = Key(KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION_MIX_UP)

        /**
         * Key code constant: Audio description mixing volume down key.
         * Lessen audio description volume as compared with normal audio volume.
         */
        private val TvAudioDescriptionMixDown = Key(KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION_MIX_DOWN)

        /**
         * Key code constant: Zoom mode key.
         * Changes Zoom mode (Normal, Full, Zoom, Wide-zoom, etc.)
         */
        private val TvZoomMode = Key(KeyEvent.KEYCODE_TV_ZOOM_MODE)

        /**
         * Key code constant: Contents menu key.
         * Goes to the title list. Corresponds to Contents Menu (0x0B) of CEC User Control
         * Code
         */
        private val TvContentsMenu = Key(KeyEvent.KEYCODE_TV_CONTENTS_MENU)

        /**
         * Key code constant: Media context menu key.
         * Goes to the context menu of media contents. Corresponds to Media Context-sensitive
         * Menu (0x11) of CEC User Control Code.
         */
        private val TvMediaContextMenu = Key(KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU)

        /**
         * Key code constant: Timer programming key.
         * Goes to the timer recording menu. Corresponds to Timer Programming (0x54) of
         * CEC User Control Code.
         */
        private val TvTimerProgramming = Key(KeyEvent.KEYCODE_TV_TIMER_PROGRAMMING)

        /** Key code constant: Primary stem key for Wear
         * Main power/reset button on watch.  */
        private val StemPrimary = Key(KeyEvent.KEYCODE_STEM_PRIMARY)

        /**
         * Key code constant: Generic stem key 1 for Wear
         */
        private val Stem1 = Key(KeyEvent.KEYCODE_STEM_1)

        /**
         * Key code constant: Generic stem key 2 for Wear
         */
        private val Stem2 = Key(KeyEvent.KEYCODE_STEM_2)

        /**
         * Key code constant: Generic stem key 3 for Wear
         */
        private val Stem3 = Key(KeyEvent.KEYCODE_STEM_3)

        /** Key code constant: Consumed by the system for allowing all apps to bring up their
         * allApps screen.  */
        private val AllApps = Key(KeyEvent.KEYCODE_ALL_APPS)

        /** Key code constant: Consumed by the system to refresh notification cards.  */
        private val Refresh = Key(KeyEvent.KEYCODE_REFRESH)

        /** Key code constant: Thumbs up key.
         * Apps can use this to let user upvote content.  */
        private val ThumbsUp = Key(KeyEvent.KEYCODE_THUMBS_UP)

        /** Key code constant: Thumbs down key.
         * Apps can use this to let user downvote content.  */
        private val ThumbsDown = Key(KeyEvent.KEYCODE_THUMBS_DOWN)

        /** Key code constant: Used to switch current [android.accounts.Account] that is consuming
         * content.
         * May be consumed by system to switch current [android.accounts.Account].  */
        private val Profile = Key(KeyEvent.KEYCODE_PROFILE_SWITCH)
    }
}
