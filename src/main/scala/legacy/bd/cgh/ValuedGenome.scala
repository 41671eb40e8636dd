package legacy.bd.cgh

import scala.collection.JavaConverters._

/**
 * Valued regions of a genome, looked up by chromosome
 * @param regions valued regions, kept in the order given on each chromosome
 */
class ValuedGenome[T](regions: Seq[ValuedRegion[T]]) {
  private val byChromosome = regions.groupBy(_.getRegion.chromosome)

  /**
   * @param chromosome chromosome number
   * @return the chromosome's valued regions, empty when it has none
   */
  def get(chromosome: Int): java.util.List[ValuedRegion[T]] = byChromosome.getOrElse(chromosome, Nil).asJava

  /**
   * @param region query region
   * @return the valued regions that share more than a point with the region
   */
  def getOverlapping(region: ChromosomeRegion): java.util.List[ValuedRegion[T]] =
    get(region.chromosome).asScala.filter(vr => vr.start < region.end && vr.end > region.start).asJava
}
