package bd.dnacomputation.score

import bd.collections.regions.CNVsDecoder

import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome}
import legacy.bd.nexus.data.AnnotatedRegions.RegionData

/**
 * Main class for computing the DGV similarity score
 */
class DGVSimilarity {

  /**
   * The actual similarity score computation
   * @param event direction of event: 1 for gain, -1 for loss, 0 for non-aberrant
   * @param cnv direction of cnvs at the particular region cr: 1 for gain, -1 for loss, 0 for non-aberrant
   * @param g growth rate
   * @param t number of individuals in dgv
   * @param x overlap between query cnv and dgv
   * @return similarity score
   */
  private def computeSimilarity(event: Double, cnv: Double, g: Double, t: Double, x: Double): Double = {
    // The overlap is damped by a logistic weight on the case count t. With g at 0.5, one case
    // weighs about 0.62 and ten cases about 0.99, so thinly reported entries score lower.
    val X = x * (1.0 / (1.0 + math.exp(-g * t)))
    val eventDir = math.signum(event)
    val cnvDir = math.signum(cnv)
    // Non-aberrant entries keep 30% and entries opposite to the event keep 20%. An event value of
    // 0 against a gain or loss falls in the 20% case.
    if (cnvDir == 0) X * 0.3 else if (eventDir != cnvDir) X * 0.2 else {
      X * 1.0
    }
  }

  /**
   *
   * @param cnvs DGV cnvs
   * @param event predicted cnv
   * @param value value of cnv
   * @return DGV similarity result
   */
  def score(cnvs: ValuedGenome[RegionData], event: ChromosomeRegion, value: Double): DGVSimilarityResult = {
    val cnvList = cnvs.get(event.chromosome)
    val decoder = new CNVsDecoder(cnvList)
    var maxAdjustedOverlap = 0.0
    var maxOverlap = 0.0
    var bestId: Integer = null
    var caseCount = 0
    for (i <- 0 until cnvList.size) {
      val entry = cnvList.get(i)
      val astart = math.max(event.start, entry.start)
      val aend = math.min(event.end, entry.end)
      val bstart = math.min(event.start, entry.start)
      val bend = math.max(event.end, entry.end)
      // Intersection length over union span. For example, event 100-200 against entry 150-300
      // gives 50/200 = 0.25. Touching or disjoint regions give a <= 0 and are skipped.
      val a = (aend - astart).toDouble
      val b = (bend - bstart).toDouble
      if (a > 0 && b > 0) {
        val overlap = a / b
        val gain = decoder.getGain(i)
        val loss = decoder.getLoss(i)
        val g: Double = 0.5
        // Loss and gain are scored separately. Because the comparison is strict, a gain that only
        // ties the loss leaves the loss match in place.
        if (loss != 0) {
          //event, cnv, g, t, x
          val adjustedOverlap = computeSimilarity(value, -1.0, g, loss, overlap)
          if (adjustedOverlap > maxAdjustedOverlap) {
            bestId = i
            maxAdjustedOverlap = adjustedOverlap
            maxOverlap = overlap
            caseCount = loss
          }
        }
        if (gain != 0) {
          val adjustedOverlap = computeSimilarity(value, 1.0, g, gain, overlap)
          if (adjustedOverlap > maxAdjustedOverlap) {
            bestId = i
            maxAdjustedOverlap = adjustedOverlap
            maxOverlap = overlap
            caseCount = gain
          }
        }
      }
    }

    if (bestId == null) {
      DGVSimilarity.EMPTY_RESULT
    } else {
      new DGVSimilarityResult(maxAdjustedOverlap, maxOverlap, caseCount, decoder.getPubmedId(bestId), decoder.getReference(bestId))
    }
  }
}

/**
 *
 * @param maxAdjustedOverlap highest similarity score
 * @param maxOverlap overlap corresponding to highest similarity score
 * @param count number of cases that the most similar case represents
 * @param pubmedId pubmed ID of the most similar result
 * @param ref reference to the most similar result
 */
class DGVSimilarityResult(val maxAdjustedOverlap: Double, val maxOverlap: Double, val count: Int, val pubmedId: String,
                          val ref: String)

object DGVSimilarity {
  val EMPTY_RESULT = new DGVSimilarityResult(0.0, 0.0, 0, null, null)

  private val explain = "%d%% similarity to %d cases reported in %s"

  /**
   * Get the human friendly explanation for the result
   * @param dgvSimilarityResult DGV similarity result
   * @return explanation
   */
  def similarityExplanation(dgvSimilarityResult: DGVSimilarityResult): String = {
    // DGVSimilarityResult is a plain class, so this compares references. Only the shared
    // EMPTY_RESULT instance gives the no-match text.
    if (dgvSimilarityResult == DGVSimilarity.EMPTY_RESULT) {
      "No similar CNV found"
    } else {
      // This reports the raw overlap, not the adjusted score. An overlap of 0.25 with 3 cases
      // prints 25% similarity to 3 cases.
      explain.format(Math.round(dgvSimilarityResult.maxOverlap*100).toInt, dgvSimilarityResult.count, dgvSimilarityResult.ref)
    }
  }

  /**
   * Get the pubmed URL
   * @param pubmedId pubmed article ID
   * @return the pubmed URL
   */
  def hyperlink(pubmedId: String): String = {
    "http://www.ncbi.nlm.nih.gov/pubmed?cmd=search&term=" + pubmedId
  }
}
