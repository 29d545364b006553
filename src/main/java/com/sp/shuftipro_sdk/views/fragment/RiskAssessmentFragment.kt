package com.sp.shuftipro_sdk.views.fragment

/**
 * File-private log tag naming the risk assessment screen.
 */
private const val TAG = "RiskAssessmentFragment"
