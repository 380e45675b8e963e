/*
 * Stand-in for Play Billing's QueryProductDetailsParams (see BillingClient); a() makes a builder,
 * whose a() builds.
 */
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products;

        /** setProductList */
        public Builder b(List<Product> products) {
            this.products = products;
            return this;
        }

        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            /** setProductId */
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType */
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            public Product a() {
                return new Product(productId, productType);
            }
        }
    }
}
