package info

/** What the premium/info dialog shows: the products billing found. */
typealias DialogInfo = products.ProductInfo
