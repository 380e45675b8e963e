/*
 * Stand-in for Play Billing's QueryPurchasesParams (see BillingClient); a() makes a builder.
 */
package n1;

public class i_2 {

    private final String productType;

    private i_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        /** setProductType */
        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        public i_2 a() {
            return new i_2(productType);
        }
    }
}
