/*
 * Declares an empty class in the billing package, with no members.
 */
package billing

class BillingConstants
