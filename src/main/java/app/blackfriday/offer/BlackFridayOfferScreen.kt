/*
 * Screen variant of the offer; like the dialog, it only carries the base class's data.
 */
package app.blackfriday.offer

class BlackFridayOfferScreen(
    data: BlackFridayOfferData
) : BlackFridayOfferBase(data) {
}
