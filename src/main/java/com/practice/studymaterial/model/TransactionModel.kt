/*
 * Gson model of one purchase: transaction id, plan id, payment status.
 */
package com.practice.studymaterial.model

class TransactionModel(val transaction_id: String, val plan_id: String, val payment_status: String) : BaseResponse()
