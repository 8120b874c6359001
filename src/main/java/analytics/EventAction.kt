package analytics

// Which listener callback an event calls.
class EventAction(@JvmField val kind: Int)
