/*
 * InfoItemBase type with no fields, whose instances carry no data beyond their class.
 */
package app.recipeevent.model

class EmptyBasketItem : InfoItemBase
