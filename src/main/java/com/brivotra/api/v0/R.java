package com.brivotra.api.v0;

public final class R
{
    private R()
    {
    }
}
