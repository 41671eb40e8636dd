package legacy.bd.cgh

/**
 * A chromosome region with the value known for it
 */
class ValuedRegion[T](region: ChromosomeRegion, value: T) {
  def getRegion: ChromosomeRegion = region

  def getValue: T = value

  def start: Long = region.start

  def end: Long = region.end
}
