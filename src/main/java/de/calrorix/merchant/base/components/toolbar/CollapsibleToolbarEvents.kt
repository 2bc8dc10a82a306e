package de.calrorix.merchant.base.components.toolbar

/**
 * Callback methods to trigger action from component 'collapsible_toolbar'
 */
interface CollapsibleToolbarEvents {

    /**
     * Every callback must be implemented, even for actions the host never shows.
     */
    fun onEditClick()

    fun onDeleteClick()

    fun onMoveClick()

    fun onAcceptClick()

    fun onCancelClick()

    fun onPayClick()

    fun onBackClick()
}
