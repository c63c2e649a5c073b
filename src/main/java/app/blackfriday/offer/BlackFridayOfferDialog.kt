/*
 * Dialog variant of the offer; it adds nothing beyond the base class's data.
 */
package app.blackfriday.offer

class BlackFridayOfferDialog(
    data: BlackFridayOfferData
) : BlackFridayOfferBase(data)
