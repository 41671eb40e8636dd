package bd.collections.regions

import legacy.bd.cgh.ValuedRegion
import legacy.bd.nexus.data.AnnotatedRegions.RegionData

/**
 * Reads the DGV columns of a list of cnvs by their index in the list
 * @param cnvs DGV cnvs of one chromosome
 */
class CNVsDecoder(cnvs: java.util.List[ValuedRegion[RegionData]]) {

  private def field(i: Int, column: String): String = cnvs.get(i).getValue.fields.getOrElse(column, "")

  private def count(i: Int, column: String): Int = {
    val text = field(i, column).trim
    if (text.isEmpty) 0 else text.toInt
  }

  /**
   * @return number of cases with a gain at cnv i, 0 when blank
   */
  def getGain(i: Int): Int = count(i, "observedgains")

  /**
   * @return number of cases with a loss at cnv i, 0 when blank
   */
  def getLoss(i: Int): Int = count(i, "observedlosses")

  def getPubmedId(i: Int): String = field(i, "pubmedid")

  def getReference(i: Int): String = field(i, "reference")
}
