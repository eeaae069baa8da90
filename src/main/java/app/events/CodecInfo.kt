/*
 * Value type describing a media codec by name, encoder role and three optional capability flags.
 * Equality and hashing both cover all five fields, so equal instances hash alike and work as set
 * or map keys.
 */
package app.events

class CodecInfo(
	val name: String,
	val isEncoder:Boolean,
	val isVendor: Boolean?,
	val isHardwareAccelerated : Boolean?,
	val isSoftwareOnly:Boolean?
) {

	override fun equals(other: Any?): Boolean{
		if (this === other) return true

		when {
			other !is CodecInfo -> return false
		}

		if (name != other.name) return false
		if (isEncoder != other.isEncoder) return false
		if (isVendor != other.isVendor) return false
		if (isHardwareAccelerated != other.isHardwareAccelerated) return false
		if (isSoftwareOnly != other.isSoftwareOnly) return false
		return true
	}


	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + isEncoder.hashCode()
		// A null flag is hashed as the Int 0, which contributes 0, while true and false contribute
		// their own Boolean hash codes.
		result = 31 * result + (isVendor?: 0).hashCode()
		result = 31 * result + (isHardwareAccelerated?: 0).hashCode()
		result = 31 * result + (isSoftwareOnly?: 0).hashCode()
		return result
	}


	override fun toString(): String {
		return "MediaCodecInfoEntity(name=$name, isEncoder=$isEncoder, isVendor=$isVendor, isHardwareAccelerated=$isHardwareAccelerated, isSoftwareOnly=$isSoftwareOnly)"
	}
}
