/*
 * Implements ReportService by forwarding each report call, with its arguments unchanged, to
 * DataReporter.nativeSend.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.datareporter.DataReporter
import service.ReportService

class DataReportingBridge : ReportService {
  override fun report(eventType: Int, category: String, action: String, label: String, value: String) {
    DataReporter.nativeSend(eventType, category, action, label, value)
  }
}
