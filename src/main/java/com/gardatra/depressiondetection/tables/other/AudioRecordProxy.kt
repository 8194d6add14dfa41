/*
 * Queues recorded bytes while started so a reader can drain them, and tracks the peak amplitude
 * and its decibel value since they were last read. add, read, start, stop and both getters lock
 * the same instance, so recording and reading threads can share it.
 */
package com.gardatra.depressiondetection.tables.other

import com.gardatra.depressiondetection.utils.ByteUtils

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.round

class AudioRecordProxy {
    private val queue = LinkedList<Byte>()
    var start = false
    
    /**
     * Returns the highest dB since the previous read and resets it to zero, so each read gives a
     * fresh peak.
     */
    val decibel: Int
    	@Synchronized get() {
    		val temp = decibelValue
    		decibelValue = 0
    		return temp
    	}
    
    private var decibelValue = 0
    
    val amplitude: Int
    	@Synchronized get() {
    		val temp = amplitudeValue
    		amplitudeValue = 0
    		return temp
    	}
    private var amplitudeValue = 0
    
    @Synchronized
    fun add(byteArray: ByteArray, size:Int) {
        if (!start) return
        
        queue.addAll(byteArray.take(size))
        updateAmplitude(byteArray.copyOf(size))
    }
    
    private fun updateAmplitude(data:ByteArray) {
        //计算音频的振幅，
        
        var max:Short = 0
        ByteUtils.toShorts(data).forEach {
            if (abs(max.toInt()) < abs(it.toInt())) max = it
        }
        
        //把 amplitude 转换成了音量的 dB
        //dB= 20loagV1/V2, V2=1，所以可以简化为 dB = 20LOGV
        
        val d = 20 * log10(abs(max.toDouble()))
        
        // For example, a peak sample of 1000 gives 20·log10(1000) = 60 dB. A silent buffer gives
        // negative infinity, which toInt turns into Int.MIN_VALUE, so max keeps the old value.
        val dd = round(d)
        
        decibelValue = max(decibelValue, dd.toInt())
        amplitudeValue = max(amplitudeValue, abs(max.toInt()))
    }
    
    @Synchronized
    fun read(byteArray: ByteArray, size:Int):Int {
        if (size<=0) return size
    
        // Copies up to size bytes in arrival order and returns how many were copied, which is
        // fewer when the queue runs out.
        repeat(size){ index ->
            val poll = queue.poll() ?: return index
            byteArray[index] = poll
        }
        
        return size
    }
    
    @Synchronized
    fun start() {
        start = true
        queue.clear()
    
        amplitudeValue = 0
        decibelValue = 0
    }
    
    @Synchronized
    fun stop() {
        start = false
        queue.clear()
    
        amplitudeValue = 0
        decibelValue = 0
    }
}
