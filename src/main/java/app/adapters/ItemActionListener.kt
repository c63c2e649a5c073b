/*
 * Callback contract for item, delete, reset and cloud clicks.
 */
package app.adapters

interface ItemActionListener {
    fun onClick(position: Int)
    fun onClickBtnDelete()
    fun onClickBtnReset(position: Int)
    fun onClickCloud()
}
