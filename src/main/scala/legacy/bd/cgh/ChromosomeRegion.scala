package legacy.bd.cgh

/**
 * A region of one chromosome
 * @param chromosome chromosome number: 1 to 22, with 23 for X and 24 for Y
 * @param start start position
 * @param end end position
 */
class ChromosomeRegion(val chromosome: Int, val start: Long, val end: Long) {
  /**
   * @return the chromosome's name: chr1 to chr22, chrX or chrY
   */
  def chromName: String = chromosome match {
    case 23 => "chrX"
    case 24 => "chrY"
    case n => "chr" + n
  }
}
