/*
 * Tests objects against a fixed string key with one of four matchers chosen by kind:
 * BaseUnit.matchesUid, OperationStatistics.lineHasOperation, equality with a user's uid, or
 * equality with a ware line's container_from. The tested object must be of the type its kind
 * expects. The and, or and negate overrides all delegate to the Predicate defaults, so composition
 * behaves as for any predicate.
 */
package com.norlanix;

import java.util.Objects;

import java.util.function.Predicate;

public final class StringPredicate implements Predicate
{
    //---------------------------------------------------------------
    public final String key;
    public final int kind;

    //---------------------------------------------------------------
    public StringPredicate( String key, int kind )
    {
        this.kind = kind;
        this.key  = key;
    }

    //---------------------------------------------------------------
    public final Predicate and( Predicate predicate )
    {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate()
    {
        switch( this.kind )
        {
        case 0:
            return Predicate.super.negate();
        case 1:
            return Predicate.super.negate();
        case 2:
            return Predicate.super.negate();
        default:
            return Predicate.super.negate();
        }
    }

    public final Predicate or( Predicate predicate )
    {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test( Object val )
    {
        String key = this.key;
        boolean result;
        switch ( this.kind )
        {
        case 0:
            result = BaseUnit.matchesUid( key, (BaseUnit) val ) != false;
            break;
        case 1:
            result = OperationStatistics.lineHasOperation( key,
                    (OperationStatistics.LineStatistic) val );
            break;
        case 2:
            {
                var drawerLayout = (UserInfo) val;
                // Objects.equals treats two nulls as equal, so a null key matches a null user uid.
                result = Objects.equals( key, drawerLayout.getUserUID() );
                break;
            }
        default:
            {
                // Any kind above 2 compares the ware line's source container with the key.
                var ware = (ContainerWareLine) val;
                result = Objects.equals( ware.container_from, key );
                break;
            }
        }
        return result;
    }
}
