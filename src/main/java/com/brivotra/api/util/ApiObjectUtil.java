/*
 * Deep-copies an object by serialising it to JSON bytes with the shared Jackson mapper and then
 * reading those bytes back into a new instance.
 */
package com.brivotra.api.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivotra.api.core.JsonUtil;

import java.io.IOException;

public class ApiObjectUtil<T>
{
    private T obj;

    public ApiObjectUtil(T obj)
    {
        this.obj = obj;
    }

    public T makeCopy()
    {
        try
        {
            ObjectMapper mapper = JsonUtil.getMapper();
            byte[] json = mapper.writeValueAsBytes(obj);

            // Reading back as obj.getClass() keeps the runtime subclass, so the unchecked cast to
            // T holds.
            return (T) mapper.readValue(json, obj.getClass());
        }
        catch (IOException e)
        {
            // Serialisation and parse failures are rethrown as an unchecked exception, so callers
            // need no try block.
            throw new IllegalArgumentException("Unable to clone this object", e);
        }
    }
}
