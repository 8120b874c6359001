/*
 * Empty Extractor that MultiHandler kind 22 creates and kind 1 names.
 */
package container

import extractor.Extractor

class ContainerExtractor : Extractor
