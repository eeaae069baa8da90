package service

/**
 * Found with ServiceLoader: sends one analytics event (type, category, action, label, value) for
 * callers outside the reporting module, such as the Flutter report channel.
 */
interface ReportService {
    fun report(eventType: Int, category: String, action: String, label: String, value: String)
}
