package billing

/** One subscription plan as the premium screen shows it: [id] is the store's base plan id. */
data class ProductDetails(val priceMicros: Long, val id: String, val offerToken: String, val price: String)
