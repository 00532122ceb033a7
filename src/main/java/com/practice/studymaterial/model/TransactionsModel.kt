/*
 * Transaction history; not a BaseResponse, so it has is_expiry only, no status.
 */
package com.practice.studymaterial.model

class TransactionsModel(val is_expiry: Boolean, val data: List<TransactionModel>)
